/*
 * Builds the function recommendation card. The constructor stores the process type and calls
 * populateCards. populateCards puts three of four fixed function entries, in random order, into
 * functions. pickRandomIndices makes the choice with a partial Fisher-Yates shuffle over the index
 * range.
 */
package app.config;

import com.ixvidex.security.entity.AppEntity;
import com.ixvidex.security.entity.FunctionCardBean;
import com.ixvidex.security.view.card.model.BaseCardData;
import com.obvivik.booster.security.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能推荐卡片
 */
public class FunctionCardData extends BaseCardData {

	private AppEntity.ProcessType processType;
	
	/**
	 * Filled by populateCards; calling it again appends three more entries instead of replacing
	 * the existing ones.
	 */
	List<FunctionCardBean> functions = new ArrayList<FunctionCardBean>();
	
	public FunctionCardData(AppEntity.ProcessType type) {
		this.processType = type;
		populateCards(type);
	}

	@Override
	public CardType getCardType() {
		return CardType.FuncitonCard;
	}

	public AppEntity.ProcessType getProcessType() {
		return processType;
	}

	public List<FunctionCardBean> getFunctions() {
		return functions;
	}
	
	/**
	 * 从[fromIndex, toIndex]中随机取n个不重复的数，参数不合法时返回null
	 * @param n 要取的个数
	 */
	public static int[] pickRandomIndices(int fromIndex,int toIndex,int n) {
		int values[] = null;
		int size = toIndex - fromIndex + 1;
		// Returns null when toIndex is below fromIndex or when n is larger than the range size.
		if (toIndex >= fromIndex && n <= size) {
			values = new int[size];
			for (int i = fromIndex; i < fromIndex + size; i++) {
				values[i - fromIndex] = i;
			}
			int picked[] = new int[n];
			Random random = new Random();
			// Each round draws from the first from+1 slots that have not been picked, then swaps
			// the pick into slot from so it cannot be drawn again. For example, with [0,3] and n=3
			// the range size is 4, and the three rounds draw from 4, 3 and then 2 slots.
			for (int i = 0, from = size - 1; i < picked.length; i++, from--) {
				int rnd = random.nextInt();
				// Taking the remainder before Math.abs keeps the index within 0..from, even when
				// nextInt returns a negative value.
				rnd = Math.abs(rnd % (from + 1));
				picked[i] = values[rnd];
				int temp = values[from];
				values[from] = values[rnd];
				values[rnd] = temp;
			}
			return picked;
		}
		return values;
	}
	
	/**
	 * 根据process type 填充卡片信息
	 * @param type process type
	 */
	public void populateCards(AppEntity.ProcessType type) {
		
		List<FunctionCardBean> allCards = new ArrayList<FunctionCardBean>();
		
		FunctionCardBean batteryCard = new FunctionCardBean(R.string.card_function_battery, R.drawable.card_bottom_battery, 3);
		FunctionCardBean junkCard = new FunctionCardBean(R.string.card_function_junk, R.drawable.card_bottom_clean, 1);
		FunctionCardBean boosterCard = new FunctionCardBean(R.string.card_function_booster, R.drawable.card_bottom_booster, 2);
		FunctionCardBean cpuCoolerCard = new FunctionCardBean(R.string.card_function_cpu, R.drawable.card_boottom_cpu_cooling, 4);
		
		allCards.add(batteryCard);
		allCards.add(junkCard);
		allCards.add(boosterCard);
		allCards.add(cpuCoolerCard);
		
		// Picks three distinct indices from 0..3, so one of the four cards is left out each time
		// and the order is random.
		int indices[] = pickRandomIndices(0, 3, 3);
		
		functions.add(allCards.get(indices[0]));
		functions.add(allCards.get(indices[1]));
		functions.add(allCards.get(indices[2]));

	}

}
