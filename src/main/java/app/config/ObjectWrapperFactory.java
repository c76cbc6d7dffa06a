/*
 * Builds ObjectWrapper from outside the package, since its constructor is package-private.
 */
package app.config;

public class ObjectWrapperFactory {
    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
