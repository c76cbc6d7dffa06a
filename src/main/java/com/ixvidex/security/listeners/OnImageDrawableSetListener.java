/*
 * Callback that receives the Drawable once it has been set on an image.
 */
package com.ixvidex.security.listeners;

import android.graphics.drawable.Drawable;

public interface OnImageDrawableSetListener {
    void onImageDrawableSet(Drawable drawable);
}
