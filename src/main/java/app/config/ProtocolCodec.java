package app.config;

import org.json.JSONObject;

/**
 * JSON text to and from {@link ProtocolStruct} configs, through their readJson/writeJson.
 * Returns null when the text or the struct cannot be converted.
 */
public class ProtocolCodec {
    private static final Logger log = LoggerFactory.getLogger("ProtocolCodec");

    public static String toJson(ProtocolStruct struct) {
        try {
            JSONObject json = new JSONObject();
            struct.writeJson(json);
            return json.toString();
        } catch (Exception e) {
            log.warn("toJson: ", e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return fromJson(new JSONObject(json), clazz);
        } catch (Exception e) {
            log.warn("fromJson: ", e);
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        try {
            T value = clazz.getDeclaredConstructor().newInstance();
            ((ProtocolStruct) value).readJson(json);
            return value;
        } catch (Exception e) {
            log.warn("fromJson: ", e);
            return null;
        }
    }
}
