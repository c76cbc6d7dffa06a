package app.config;

/**
 * An object handed across the remote creator calls (the caller's Context).
 */
public class ObjectWrapper {
    private final Object object;

    ObjectWrapper(Object object) {
        this.object = object;
    }
}
