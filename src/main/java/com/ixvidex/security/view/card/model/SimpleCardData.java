/*
 * Card data of type SimpleCard with a public icon and title, both null until a caller sets them.
 */
package com.ixvidex.security.view.card.model;

import android.graphics.drawable.Drawable;

/**
 * 显示一个图标和一行标题的卡片数据
 */
public class SimpleCardData extends BaseCardData {

    public Drawable icon;

    public String title;

    @Override
    public CardType getCardType() {
        return CardType.SimpleCard;
    }
}
