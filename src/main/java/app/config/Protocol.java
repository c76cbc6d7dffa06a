/*
 * Adapts the config structs' own descriptors to libthrift: writes turn StructDesc, FieldDesc and
 * ContainerHeader into TStruct, TField and TList, and reads turn TField and TList back. Calls must
 * follow Thrift's nesting: struct begin, then for each field its begin, value and end, then a
 * field stop, then struct end.
 */
package app.config;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * The field-tagged wire format of the config structs: hands every call on to a libthrift
 * {@link TProtocol} (e.g. TBinaryProtocol over a transport).
 */
public class Protocol {
    private final TProtocol protocol;

    public Protocol(TProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * Exposed for ProtocolUtil.skip, which needs the raw protocol to skip fields a reader does not
     * know.
     */
    public TProtocol getTProtocol() {
        return protocol;
    }

    public void writeStructBegin(StructDesc struct) throws TException {
        protocol.writeStructBegin(new TStruct(struct.name));
    }

    public void writeStructEnd() throws TException {
        protocol.writeStructEnd();
    }

    public void writeFieldBegin(FieldDesc field) throws TException {
        // Type and id come from the descriptor; the id is what a reader switches on.
        protocol.writeFieldBegin(new TField(field.name, field.type, field.id));
    }

    public void writeFieldEnd() throws TException {
        protocol.writeFieldEnd();
    }

    /**
     * Ends a struct's fields; the reader sees it as a field whose type is TType.STOP.
     */
    public void writeFieldStop() throws TException {
        protocol.writeFieldStop();
    }

    public void writeListBegin(ContainerHeader list) throws TException {
        protocol.writeListBegin(new TList(list.elemType, list.size));
    }

    public void writeListEnd() throws TException {
        protocol.writeListEnd();
    }

    public void writeBool(boolean value) throws TException {
        protocol.writeBool(value);
    }

    public void writeI32(int value) throws TException {
        protocol.writeI32(value);
    }

    public void writeI64(long value) throws TException {
        protocol.writeI64(value);
    }

    public void writeString(String value) throws TException {
        protocol.writeString(value);
    }

    public void readStructBegin() throws TException {
        protocol.readStructBegin();
    }

    public void readStructEnd() throws TException {
        protocol.readStructEnd();
    }

    public FieldDesc readFieldBegin() throws TException {
        // The name is usually empty when read back, since binary encodings carry only type and id,
        // so readers should match fields by id.
        TField field = protocol.readFieldBegin();
        return new FieldDesc(field.name, field.type, field.id);
    }

    public void readFieldEnd() throws TException {
        protocol.readFieldEnd();
    }

    /**
     * The size is the element count announced on the wire; the caller reads that many elements and
     * then calls readListEnd.
     */
    public ContainerHeader readListBegin() throws TException {
        TList list = protocol.readListBegin();
        return new ContainerHeader(list.elemType, list.size);
    }

    public void readListEnd() throws TException {
        protocol.readListEnd();
    }

    public boolean readBool() throws TException {
        return protocol.readBool();
    }

    public int readI32() throws TException {
        return protocol.readI32();
    }

    public long readI64() throws TException {
        return protocol.readI64();
    }

    public String readString() throws TException {
        return protocol.readString();
    }
}
