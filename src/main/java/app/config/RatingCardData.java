/*
 * Card data with no fields that reports CardType.RatingCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 评分卡片数据
 */
public class RatingCardData extends BaseCardData {
    @Override
    public CardType getCardType() {
        return CardType.RatingCard;
    }
}
