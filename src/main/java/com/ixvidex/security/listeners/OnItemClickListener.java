/*
 * Callback for a click on an item, given the clicked view and its position.
 */
package com.ixvidex.security.listeners;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 组件点击回调
     */
    void onItemClick(View view, int position);
}
