/*
 * Card data for an ignored card. It exposes an id, title, message and priority through getters
 * only and reports CardType.IgnoreCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

/**
 * 忽略后的首页卡片
 */
public class IgnoreCardData extends BaseCardData {
    private int id;
    private String title;
    private String message;
    private int priority;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public BaseCardData.CardType getCardType() {
        return CardType.IgnoreCard;
    }

}
