/*
 * Card data of type SimpleGridCard. The app list starts empty rather than null, so callers can add
 * to it without a check.
 */
package com.ixvidex.security.view.card.model;

import com.dr.avl.entity.info.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一段描述和一组应用图标的卡片数据
 */
public class SimpleGridCardData extends BaseCardData {

    public String desc;

    public List<AppInfo> apps = new ArrayList<AppInfo>();

    @Override
    public CardType getCardType() {
        return CardType.SimpleGridCard;
    }
}
