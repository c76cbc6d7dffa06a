/*
 * Checks the card data models: FunctionCardData picks three different function types out of 1 to 4
 * in random order, its pickRandomIndices helper returns distinct values of an inclusive range or
 * null, and every card data class reports a card type of its own.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvidex.security.entity.AppEntity;
import com.ixvidex.security.entity.FunctionCardBean;
import com.ixvidex.security.view.card.model.BaseCardData;
import com.ixvidex.security.view.card.model.SimpleCardData;
import com.ixvidex.security.view.card.model.SimpleGridCardData;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class FunctionCardDataTest {

    @Test
    public void functionCardHoldsThreeDistinctOfTheFourInRandomOrder() {
        Set<List<Integer>> orders = new HashSet<>();
        Set<Integer> leftOut = new HashSet<>();
        // 200 runs must leave out each of the 4 types at least once and show more than 4 of the 24
        // possible orders; for a uniform pick, the chance that one type is never left out is
        // (3/4)^200.
        for (int run = 0; run < 200; run++) {
            FunctionCardData data = new FunctionCardData(AppEntity.ProcessType.CPU_COOLER);
            Integer[] types = new Integer[3];
            for (int i = 0; i < 3; i++) {
                FunctionCardBean bean = data.getFunctions().get(i);
                types[i] = bean.getType();
            }
            assertEquals(3, data.getFunctions().size());
            Set<Integer> distinct = new HashSet<>(Arrays.asList(types));
            assertEquals(3, distinct.size());
            assertTrue(Arrays.asList(1, 2, 3, 4).containsAll(distinct));
            orders.add(Arrays.asList(types));
            Set<Integer> missing = new HashSet<>(Arrays.asList(1, 2, 3, 4));
            missing.removeAll(distinct);
            leftOut.addAll(missing);
        }
        assertEquals(4, leftOut.size());
        assertTrue(orders.size() > 4);
    }

    @Test
    public void pickRandomIndicesGivesDistinctValuesOfTheRangeOrNull() {
        // start above end gives null.
        assertNull(FunctionCardData.pickRandomIndices(5, 4, 1));
        // 0..3 holds only 4 values, so asking for 5 gives null.
        assertNull(FunctionCardData.pickRandomIndices(0, 3, 5));
        // 2..6 inclusive holds exactly 5 values, so all are returned in some order; sorting makes
        // the check independent of order.
        int[] all = FunctionCardData.pickRandomIndices(2, 6, 5);
        Arrays.sort(all);
        assertArrayEquals(new int[] {2, 3, 4, 5, 6}, all);
        // A count of 0 gives an empty array, not null.
        assertEquals(0, FunctionCardData.pickRandomIndices(0, 3, 0).length);
    }

    @Test
    public void everyCardDataGivesItsOwnCardType() {
        PagerCardData pager = new PagerCardData();
        pager.setCardType(BaseCardData.CardType.Battery);
        BaseCardData[] cards = {new AdCardData(), new AdvertisementCardData(), new AppLockCardData(null),
                new BatteryCardData(), new FastChargerCardData(), new FunctionCardData(AppEntity.ProcessType.CPU_COOLER),
                new IgnoreCardData(), pager, new RatingCardData(), new ScanSummerCardData(), new ScanWeekCardData(),
                new ShareCardData(0, 0, 0, 0), new SimpleCardData(), new SimpleGridCardData()};
        Set<BaseCardData.CardType> types = EnumSet.noneOf(BaseCardData.CardType.class);
        for (BaseCardData card : cards) {
            types.add(card.getCardType());
        }
        // An EnumSet drops duplicates, so the sizes match only if all 14 cards report different
        // types.
        assertEquals(cards.length, types.size());
        assertEquals(BaseCardData.CardType.PagerCard, pager.getCardType());
    }
}
