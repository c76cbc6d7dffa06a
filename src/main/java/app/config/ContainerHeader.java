package app.config;

/**
 * A list header: the Thrift type code of its elements and their count.
 */
public class ContainerHeader {
    public final byte elemType;
    public final int size;

    public ContainerHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
