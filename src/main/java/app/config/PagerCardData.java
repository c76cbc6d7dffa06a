/*
 * Card data for a group of home cards. It exposes its children list and always reports
 * CardType.PagerCard.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;

import java.util.List;

/** 
 *	一组首页卡片
 */
public class PagerCardData extends BaseCardData {
	
	private CardType cardType;
	
	List<BaseCardData> children;
	
	public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }
	
	public List<BaseCardData> getChildren() {
        return children;
    }
	
	@Override
	public BaseCardData.CardType getCardType() {
		return CardType.PagerCard;
	}
}
