package app.config;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public class ProtocolUtil {
    /** Reads past one value of the given Thrift type code, nested containers and structs included. */
    public static void skip(Protocol protocol, byte type) throws TException {
        TProtocolUtil.skip(protocol.getTProtocol(), type);
    }
}
