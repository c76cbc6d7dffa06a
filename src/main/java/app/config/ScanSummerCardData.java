/*
 * Scan summary card data holding the safe count, the threat count and a scan time, each read
 * through a getter. It reports CardType.ScanSummerCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 扫描小结，存在于{@link CardType#ScanSummerCard}
 */
public class ScanSummerCardData extends BaseCardData {

    /**
     * 安全项数量
     */
    private int safeCount;

    /**
     * 威胁项数量
     */
    private int threatCount;

    /**
     * 扫描时间
     */
    private long scanTime;

    public int getSafeCount() {
        return safeCount;
    }

    public int getThreatCount() {
        return threatCount;
    }

    public long getScanTime() {
        return scanTime;
    }

    @Override
    public CardType getCardType() {
        return CardType.ScanSummerCard;
    }

}
