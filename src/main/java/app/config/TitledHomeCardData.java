/*
 * Home sub-card data that holds one text value, set through setText.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseHomeCardData;

/**
 * 首页卡片中的子卡片
 */
public class TitledHomeCardData extends BaseHomeCardData {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
