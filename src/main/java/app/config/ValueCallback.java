/*
 * Single-method callback that receives one value of type T.
 */
package app.config;

public interface ValueCallback<T> {
    void onValue(T value);
}
