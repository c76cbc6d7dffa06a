package app.config;

import org.apache.thrift.TException;
import org.json.JSONObject;

/**
 * A config struct that reads and writes itself field by field through a {@link Protocol}, or as a
 * flat JSON object keyed by its field names.
 */
public interface ProtocolStruct {
    void read(Protocol protocol) throws TException;

    void write(Protocol protocol) throws TException;

    void readJson(JSONObject json) throws TException;

    void writeJson(JSONObject json) throws TException;
}
