/*
 * Base type of home card data: each subclass must name its CardType, the view style is Normal
 * unless overridden, and actionType stays 0 until a subclass assigns it.
 */
package com.ixvidex.security.view.card.model;

/**
 * 首页卡片数据的基类
 */
public abstract class BaseCardData {

    /**
     * 卡片类型
     */
    public enum CardType {
        AdCard,
        AdvertiseMent,
        AppLock,
        Battery,
        FastCharger,
        FuncitonCard,
        IgnoreCard,
        PagerCard,
        RatingCard,
        ScanSummerCard,
        ScanWeekCard,
        ShareCard,
        SimpleCard,
        SimpleGridCard
    }

    /**
     * 卡片的显示样式
     */
    public enum CardViewType {
        Normal
    }

    /**
     * 卡片点击后的动作，0 表示没有动作
     */
    protected int actionType;

    public abstract CardType getCardType();

    /**
     * Subclasses may override this to pick another style.
     */
    public CardViewType getCardViewType() {
        return CardViewType.Normal;
    }

    public int getActionType() {
        return actionType;
    }
}
