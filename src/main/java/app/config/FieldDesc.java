package app.config;

/**
 * A field header: its wire name, Thrift type code and id. Type 0 marks the end of a struct.
 */
public class FieldDesc {
    public final String name;
    public final byte type;
    public final short id;

    public FieldDesc(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
