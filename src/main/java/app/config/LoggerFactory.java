/*
 * Returns a new Logger for the tag on every call.
 */
package app.config;

public class LoggerFactory {
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
