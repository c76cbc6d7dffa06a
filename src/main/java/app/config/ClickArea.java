/*
 * Holds one ad unit's settings and moves them to and from two encodings. read() walks fields by id
 * until a STOP marker, and write() emits ids 1 to 10 in order, so the two stay symmetric. readJson
 * and writeJson do the same with keys taken from the FieldDesc names. Fields absent from the input
 * keep what the object already holds, usually the constructor defaults. copy, isSameAs and equals
 * treat two units as equal when every field matches by value.
 */
package app.config;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * One ad unit of a placement: which network and format to load, with which ad id, and how it
 * takes part in unit selection (enable, weight). Serialized like AdConfig: field by field through
 * a Protocol, or as a flat JSON object keyed by the descriptor names. String fields use null to
 * mean absent.
 */
public class ClickArea implements ProtocolStruct {
  /**
   * Only write() uses this descriptor, passing it to writeStructBegin; its name is empty.
   */
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  // Thrift type codes: 2 bool, 8 i32, 10 i64, 11 string. read() switches on these ids and types.
  public static final FieldDesc NETWORK = new FieldDesc("network", TType.STRING, (short)1);
  public static final FieldDesc FORMAT = new FieldDesc("format", TType.STRING, (short)2);
  public static final FieldDesc AD_ID = new FieldDesc("ad_id", TType.STRING, (short)3);
  public static final FieldDesc NAME = new FieldDesc("name", TType.STRING, (short)4);
  public static final FieldDesc TIMEOUT = new FieldDesc("timeout", TType.I64, (short)5);
  public static final FieldDesc ENABLE = new FieldDesc("enable", TType.BOOL, (short)6);
  public static final FieldDesc WEIGHT = new FieldDesc("weight", TType.I32, (short)7);
  public static final FieldDesc SIZE = new FieldDesc("size", TType.STRING, (short)8);
  public static final FieldDesc TYPE_ID = new FieldDesc("type_id", TType.I32, (short)9);
  public static final FieldDesc LAYOUTS = new FieldDesc("layouts", TType.STRING, (short)10);

  private String network;
  private String format;
  private String adId;
  private String name;
  private long timeout;
  private boolean enable;
  private int weight;
  private String size;
  private int typeId;
  private String layouts;

  /**
   * Defaults for fields missing from read() or readJson(): enabled, weight 1 (so the unit can be
   * picked in "random" order), no timeout of its own (-1).
   */
  public ClickArea() {
    timeout = -1L;
    enable = true;
    weight = 1;
    typeId = 0;
  }

  /**
   * Copies all ten fields; the strings are immutable, so sharing them keeps the copy independent.
   */
  public ClickArea(ClickArea other) {
    this.network = other.network;
    this.format = other.format;
    this.adId = other.adId;
    this.name = other.name;
    this.timeout = other.timeout;
    this.enable = other.enable;
    this.weight = other.weight;
    this.size = other.size;
    this.typeId = other.typeId;
    this.layouts = other.layouts;
  }

  /**
   * The result satisfies isSameAs against this object until either one is changed by read or
   * readJson.
   */
  public ClickArea copy() {
    return new ClickArea(this);
  }

  public String getNetwork() {
    return network;
  }

  public String getFormat() {
    return format;
  }

  public String getAdId() {
    return adId;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns -1 unless read() or readJson() supplied a value.
   */
  public long getTimeout() {
    return timeout;
  }

  public boolean isEnabled() {
    return enable;
  }

  /**
   * Gives the same answer as isEnabled; both read only the enable flag.
   */
  public boolean isActive() {
    return enable;
  }

  public int getWeight() {
    return weight;
  }

  public String getSize() {
    return size;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getLayouts() {
    return layouts;
  }

  @Override
  public boolean equals(Object __other) {
    // Anything that is not a ClickArea, including null, is unequal; a ClickArea goes on to the
    // field-by-field check.
    if (__other != null && __other instanceof ClickArea) {
      return isSameAs((ClickArea) __other);
    } else {
      return false;
    }
  }

  /**
   * Compares every field by value. Two null strings match.
   */
  public boolean isSameAs(ClickArea other) {
    // A null argument is never the same, even though two null string fields do match.
    if (other == null) {
      return false;
    }
    // Every field takes part, so two units that differ only in weight or layouts are not the same.
    // Strings go through sameString, which compares with equals and lets null match null.
    return sameString(network, other.network)
        && sameString(format, other.format)
        && sameString(adId, other.adId)
        && sameString(name, other.name)
        && timeout == other.timeout
        && enable == other.enable
        && weight == other.weight
        && sameString(size, other.size)
        && typeId == other.typeId
        && sameString(layouts, other.layouts);
  }

  private static boolean sameString(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public int hashCode() {
    // Equal units always hash alike; like AdConfig, every instance shares one bucket.
    return 0;
  }

  @Override
  public void read(Protocol __protocol) throws TException {
    __protocol.readStructBegin();
    // Each pass handles one field; a field id may arrive in any order or more than once, and the
    // last value read wins.
    while(true) {
      FieldDesc __field = __protocol.readFieldBegin();
      // The STOP marker that write() ends with, through writeFieldStop, is what ends this loop.
      if (__field.type == TType.STOP) { break; }
      // Ids map one-to-one to the FieldDesc constants above: 1 is network, through 10, layouts.
      switch (__field.id) {
        case 1:
          // A known id with an unexpected type is skipped rather than read, so the field keeps its
          // current value; for example, id 7 sent as a string leaves weight at 1 on a fresh
          // object.
          if (__field.type == TType.STRING) {
            this.network = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 2:
          if (__field.type == TType.STRING) {
            this.format = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 3:
          if (__field.type == TType.STRING) {
            this.adId = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 4:
          if (__field.type == TType.STRING) {
            this.name = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 5:
          if (__field.type == TType.I64) {
            this.timeout = __protocol.readI64();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 6:
          if (__field.type == TType.BOOL) {
            this.enable = __protocol.readBool();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 7:
          if (__field.type == TType.I32) {
            this.weight = __protocol.readI32();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 8:
          if (__field.type == TType.STRING) {
            this.size = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 9:
          if (__field.type == TType.I32) {
            this.typeId = __protocol.readI32();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 10:
          if (__field.type == TType.STRING) {
            this.layouts = __protocol.readString();
          } else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        // Unknown ids are skipped so data written with extra fields can still be read.
        default:
          ProtocolUtil.skip(__protocol, __field.type);
          break;
      }
      // readFieldEnd closes each field, whether it was read or skipped, before the next
      // readFieldBegin.
      __protocol.readFieldEnd();
    }
    __protocol.readStructEnd();
  }

  @Override
  public void write(Protocol __protocol) throws TException {
    // Fields go out in id order, 1 to 10, matching the FieldDesc constants.
    __protocol.writeStructBegin(STRUCT_DESC);
    writeString(__protocol, NETWORK, network);
    writeString(__protocol, FORMAT, format);
    writeString(__protocol, AD_ID, adId);
    writeString(__protocol, NAME, name);
    // timeout, enable, weight and typeId are always written, so a fresh unit writes -1, true, 1
    // and 0 even though all its strings are left out.
    __protocol.writeFieldBegin(TIMEOUT);
    __protocol.writeI64(this.timeout);
    __protocol.writeFieldEnd();
    __protocol.writeFieldBegin(ENABLE);
    __protocol.writeBool(this.enable);
    __protocol.writeFieldEnd();
    __protocol.writeFieldBegin(WEIGHT);
    __protocol.writeI32(this.weight);
    __protocol.writeFieldEnd();
    writeString(__protocol, SIZE, size);
    __protocol.writeFieldBegin(TYPE_ID);
    __protocol.writeI32(this.typeId);
    __protocol.writeFieldEnd();
    writeString(__protocol, LAYOUTS, layouts);
    // The STOP marker lets read() leave its loop.
    __protocol.writeFieldStop();
    __protocol.writeStructEnd();
  }

  // Null strings are left out, so a reader keeps its own value for them.
  private static void writeString(Protocol __protocol, FieldDesc field, String value) throws TException {
    if (value != null) {
      __protocol.writeFieldBegin(field);
      __protocol.writeString(value);
      __protocol.writeFieldEnd();
    }
  }

  @Override
  public void readJson(JSONObject json) throws TException {
    // Each key is read only when present, so missing keys keep the current values, like absent
    // fields in read().
    try {
      if (json.has(NETWORK.getName())) {
        this.network = json.optString(NETWORK.getName());
      }
      if (json.has(FORMAT.getName())) {
        this.format = json.optString(FORMAT.getName());
      }
      if (json.has(AD_ID.getName())) {
        this.adId = json.optString(AD_ID.getName());
      }
      if (json.has(NAME.getName())) {
        this.name = json.optString(NAME.getName());
      }
      if (json.has(TIMEOUT.getName())) {
        this.timeout = json.optLong(TIMEOUT.getName());
      }
      if (json.has(ENABLE.getName())) {
        // optBoolean falls back to false, so a present enable key that cannot be read as a boolean
        // turns the unit off.
        this.enable = json.optBoolean(ENABLE.getName());
      }
      // A weight key whose value is not a number gives optInt's fallback of 0, overwriting the
      // default of 1.
      if (json.has(WEIGHT.getName())) {
        this.weight = json.optInt(WEIGHT.getName());
      }
      if (json.has(SIZE.getName())) {
        this.size = json.optString(SIZE.getName());
      }
      if (json.has(TYPE_ID.getName())) {
        this.typeId = json.optInt(TYPE_ID.getName());
      }
      if (json.has(LAYOUTS.getName())) {
        this.layouts = json.optString(LAYOUTS.getName());
      }
    } catch (Exception __e) { throw new TException(__e); }
  }

  /**
   * Writes the same key names that readJson looks up, so writeJson followed by readJson into a
   * fresh unit gives one that isSameAs the source.
   */
  @Override
  public void writeJson(JSONObject json) throws TException {
    // Any JSONException from put is rethrown as TException, so callers handle one exception type
    // for both encodings.
    try {
      if (this.network != null) {
        json.put(NETWORK.getName(), this.network);
      }
      if (this.format != null) {
        json.put(FORMAT.getName(), this.format);
      }
      if (this.adId != null) {
        json.put(AD_ID.getName(), this.adId);
      }
      if (this.name != null) {
        json.put(NAME.getName(), this.name);
      }
      // The four non-string fields are always put, as in write(); only null strings are left out.
      json.put(TIMEOUT.getName(), this.timeout);
      json.put(ENABLE.getName(), this.enable);
      json.put(WEIGHT.getName(), this.weight);
      if (this.size != null) {
        json.put(SIZE.getName(), this.size);
      }
      json.put(TYPE_ID.getName(), this.typeId);
      if (this.layouts != null) {
        json.put(LAYOUTS.getName(), this.layouts);
      }
    } catch (Exception __e) { throw new TException(__e); }
  }
}
