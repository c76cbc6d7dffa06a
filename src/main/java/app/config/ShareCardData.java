/*
 * Scan report share card data whose four values are set once by the constructor. Virus count,
 * privacy count and junk size have getters, and the card reports CardType.ShareCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 扫描报告分享卡片
 */
public class ShareCardData extends BaseCardData {
    private int virusCount;
    private int privacyCount;
    /**
     * Kept as a long; ShareCardView formats it into a number string and a unit string.
     */
    private long junkSize;
    private int shareCount;

    public ShareCardData(int virusCount, int privacyCount, long junkSize, int shareCount) {
        this.virusCount = virusCount;
        this.privacyCount = privacyCount;
        this.junkSize = junkSize;
        this.shareCount = shareCount;
    }

    public int getVirusCount() {
        return virusCount;
    }

    public int getPrivacyCount() {
        return privacyCount;
    }

    public long getJunkSize() {
        return junkSize;
    }

    @Override
    public CardType getCardType() {
        return CardType.ShareCard;
    }
}
