package app.config;

/**
 * Enum-like class of the cache types a load is made for.
 */
public class CacheTypes implements ValueCode {
    /** The cache type a load has when none is set: loaded to be shown now, not to fill a cache. */
    public static final CacheTypes CacheType = new CacheTypes(0);

    private final int value;

    private CacheTypes(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
