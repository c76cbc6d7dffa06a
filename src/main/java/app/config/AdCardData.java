/*
 * Data model for the ad card: it holds an ad id and an Ad object, and reports CardType.AdCard so
 * the matching card view can be chosen.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 广告卡片数据
 */
public class AdCardData extends BaseCardData {
    private String adId;
    private Ad adInfo;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Ad getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(Ad adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public CardType getCardType() {
        return CardType.AdCard;
    }


}
