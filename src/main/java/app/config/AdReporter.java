package app.config;

/**
 * Receives the reports of ad events; carried in the params under "reporter".
 */
public interface AdReporter {
}
