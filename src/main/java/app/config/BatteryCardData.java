/*
 * Card data with no fields that reports CardType.Battery.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 电池卡片数据
 */
public class BatteryCardData extends BaseCardData {
    @Override
    public CardType getCardType() {
        return CardType.Battery;
    }
}
