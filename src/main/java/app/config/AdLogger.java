package app.config;

import java.util.Map;

/**
 * Logs the events of an ad together with params drawn from its source when asked.
 */
public class AdLogger<T> {
    /**
     * Gives the params to log with; asked each time they are needed.
     */
    public interface ParamsSource {
        Map<String, Object> getParams();
    }

    private ParamsSource paramsSource;

    /**
     * A logger with the same params source, which can then be changed on its own.
     */
    public AdLogger<T> copy() {
        final AdLogger<T> result = new AdLogger<>();
        result.paramsSource = paramsSource;
        return result;
    }

    public ParamsSource getParamsSource() {
        return paramsSource;
    }

    public void setParamsSource(ParamsSource paramsSource) {
        this.paramsSource = paramsSource;
    }
}
