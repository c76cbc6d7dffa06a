package app.config;

/**
 * A constant that stands for an int value.
 */
public interface ValueCode {
    int getValue();
}
