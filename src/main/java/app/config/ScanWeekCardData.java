/*
 * Weekly scan card data holding the safe count, the threat count and the last scan time, each read
 * through a getter. It reports CardType.ScanWeekCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 扫描{@link CardType#ScanWeekCard}
 */
public class ScanWeekCardData extends BaseCardData {

    /**
     * 安全项数量
     */
    private int safeCount;

    /**
     * 上一次扫描时间
     */
    private long lastScanTime;

    /**
     * 威胁项数量
     */
    private int threatCount;

    public int getSafeCount() {
        return safeCount;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public int getThreatCount() {
        return threatCount;
    }

    @Override
    public CardType getCardType() {
        return CardType.ScanWeekCard;
    }

}
