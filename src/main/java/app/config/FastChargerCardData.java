/*
 * Card data with no fields of its own that reports CardType.FastCharger.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 快速充电数据
 */
public class FastChargerCardData extends BaseCardData {

    @Override
    public BaseCardData.CardType getCardType() {
        return CardType.FastCharger;
    }

}
