package app.config;

/**
 * How AdUtil's skip/close panel behaves over an ad activity: the time after which the activity
 * finishes (ms, none when 0 or less), and whether the skip countdown and the close button show.
 */
public class SkipCheckConfig {
    private final long timeout;
    private final boolean skipEnabled;
    private final boolean closeEnabled;

    public SkipCheckConfig(long timeout, boolean skipEnabled, boolean closeEnabled) {
        this.timeout = timeout;
        this.skipEnabled = skipEnabled;
        this.closeEnabled = closeEnabled;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }
}
