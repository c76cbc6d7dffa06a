/*
 * Checks, in one test, the risk flags a Level derives from its number, BitFlag lookup by value,
 * and the null-tolerant CollectionUtils helpers.
 */
package app.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelBitFlagCollectionTest {

    @Test
    public void levelBitFlagAndCollectionRules() {
        assertTrue(new LevelHolder.Level(3).highRisk);
        assertTrue(new LevelHolder.Level(1).lowRisk);
        LevelHolder.Level other = new LevelHolder.Level(2);
        assertFalse(other.highRisk || other.lowRisk);

        // fromValue returns the matching constant, and null for 3, which matches no flag.
        assertSame(BitFlag.FLAG_8, BitFlag.fromValue(8));
        assertNull(BitFlag.fromValue(3));

        // Null input counts as empty, and indexOf finds a null element by its position.
        assertEquals(0, CollectionUtils.sizeOf(null));
        assertTrue(CollectionUtils.equalsNullSafe(null, null));
        assertEquals(1, CollectionUtils.indexOf(new String[]{"a", null}, null));
        assertEquals(-1, CollectionUtils.indexOf(new String[]{"a"}, "b"));
    }
}
