/*
 * Card data for a home-screen advertisement. It reports CardType.AdvertiseMent and returns
 * whatever viewType holds, which is null until assigned.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 首页广告信息的卡片
 */
public class AdvertisementCardData extends BaseCardData {

    private String label;

    BaseCardData.CardViewType viewType;

    @Override
    public BaseCardData.CardViewType getCardViewType() {
        return viewType;
    }

    @Override
    public BaseCardData.CardType getCardType() {
        return BaseCardData.CardType.AdvertiseMent;
    }

    public String getLabel() {
        return label;
    }

}
