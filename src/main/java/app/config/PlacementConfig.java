/*
 * PlacementConfig holds one placement's settings and converts them to and from a Thrift-style
 * field protocol and org.json objects. Each field is described once by a static FieldDesc whose
 * name is used as the JSON key and whose id and type are used on the binary wire, so both
 * serializers share a single schema. Primitive fields always carry a value, from the constructor
 * defaults or from input, while string fields and units use null to mean absent. read and readJson
 * overwrite only what the input contains and record assigned primitives in setFields, whereas
 * write and writeJson emit every primitive and only the non-null references. units is a list of
 * groups of ClickArea, and each element is serialized by ClickArea's own read and write methods.
 */
package app.config;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ProtocolStruct, so callers can drive read, write, readJson and writeJson through that
 * interface without knowing the concrete field layout.
 */
public class PlacementConfig implements ProtocolStruct {

    /**
     * Passed only to writeStructBegin; read never checks a struct name, so this descriptor has no
     * effect on decoding.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    /**
     * The ids here are the keys the read switch dispatches on: 1 to 10, then 21 to 23, then 30 and
     * 31. Changing an id or a TType means read no longer accepts what an older writer sent,
     * because a type mismatch causes the value to be skipped.
     */
    public static final FieldDesc ENABLE_FIELD = new FieldDesc("enable", TType.BOOL, (short) 1);
    public static final FieldDesc STRATEGY_FIELD = new FieldDesc("strategy", TType.STRING, (short) 2);
    public static final FieldDesc TIMEOUT_FIELD = new FieldDesc("timeout", TType.I64, (short) 3);
    public static final FieldDesc COMMENT_FIELD = new FieldDesc("comment", TType.STRING, (short) 4);
    public static final FieldDesc DAILY_SHOW_LIMIT_FIELD = new FieldDesc("daily_show_limit", TType.I32, (short) 5);
    public static final FieldDesc SHOW_INTERVAL_FIELD = new FieldDesc("show_interval", TType.I64, (short) 6);
    public static final FieldDesc AUTO_CACHE_FIELD = new FieldDesc("auto_cache", TType.BOOL, (short) 7);
    public static final FieldDesc CACHE_COUNT_FIELD = new FieldDesc("cache_count", TType.I32, (short) 8);
    public static final FieldDesc PROBABILITY_FIELD = new FieldDesc("probability", TType.I32, (short) 9);
    /**
     * Declared as LIST because the value is a list whose elements are themselves lists of
     * ClickArea structs, matching the two nested list headers that write emits.
     */
    public static final FieldDesc UNITS_FIELD = new FieldDesc("units", TType.LIST, (short) 10);
    public static final FieldDesc AUTO_CACHE_CHANCES_FIELD = new FieldDesc("auto_cache_chances", TType.STRING, (short) 21);
    public static final FieldDesc AUTO_CACHE_PERIODS_FIELD = new FieldDesc("auto_cache_periods", TType.STRING, (short) 22);
    public static final FieldDesc AUTO_CACHE_PROCESS_FIELD = new FieldDesc("auto_cache_process", TType.STRING, (short) 23);
    public static final FieldDesc FACEBOOK_CLICK_AREAS_FIELD = new FieldDesc("facebook_click_areas", TType.STRING, (short) 30);
    public static final FieldDesc DESTROY_ON_DETACH_FIELD = new FieldDesc("destroy_on_detach", TType.BOOL, (short) 31);
    /**
     * enable, timeout, dailyShowLimit, showInterval, autoCache, cacheCount, probability and
     * destroyOnDetach are primitives with setFields slots 0 to 7 in that order; the nullable
     * fields have no slot, and their isSet methods test for null instead.
     */
    private boolean enable;
    private String strategy;
    private long timeout;
    private String comment;
    private int dailyShowLimit;
    private long showInterval;
    private boolean autoCache;
    private int cacheCount;
    private int probability;
    /**
     * A raw Vector of Vector of ClickArea; every traversal in this class casts elements to those
     * types, so putting any other object in it causes a ClassCastException during copy or write.
     */
    private Vector units;
    private String autoCacheChances;
    private String autoCachePeriods;
    private String autoCacheProcess;
    private String facebookClickAreas;
    private boolean destroyOnDetach;

    // Tracks which primitive fields have been explicitly set.
    private boolean[] setFields = new boolean[8];

    /**
     * Defaults leave every setFields entry false. read() and readJson() overwrite only the
     * keys present, so absent ones keep these values.
     */
    public PlacementConfig() {
        this.enable = true;
        this.strategy = "fall";
        // -1 is also what write and writeJson send for timeout, dailyShowLimit, showInterval and
        // probability when no input ever assigned them, because primitives are emitted
        // unconditionally.
        this.timeout = -1L;
        this.dailyShowLimit = -1;
        this.showInterval = -1L;
        this.autoCache = false;
        this.cacheCount = 0;
        this.probability = -1;
        this.destroyOnDetach = true;
    }

    /**
     * The no-arg constructor does not run here, so the field initializer gives a fresh eight-slot
     * setFields and each reference field starts as null. If other.strategy is null, the copy keeps
     * null rather than "fall".
     */
    public PlacementConfig(PlacementConfig other) {
        // Copies the set flags first. Both arrays have eight slots, so the length taken from other
        // fits this array.
        System.arraycopy(other.setFields, 0, this.setFields, 0, other.setFields.length);
        this.enable = other.enable;

        // String values are shared by reference, which is enough because Java strings are
        // immutable.
        if (other.isSetStrategy()) {
            this.strategy = other.strategy;
        }

        this.timeout = other.timeout;

        if (other.isSetComment()) {
            this.comment = other.comment;
        }

        this.dailyShowLimit = other.dailyShowLimit;
        this.showInterval = other.showInterval;
        this.autoCache = other.autoCache;

        this.cacheCount = other.cacheCount;
        this.probability = other.probability;

        // units is rebuilt with a new outer Vector and a new Vector per group, so adding or
        // removing groups on either object does not affect the other.
        if (other.isSetUnits()) {
            Vector unitsCopy = new Vector();
            Enumeration enumeration = other.units.elements();

            while (enumeration.hasMoreElements()) {
                Vector group = (Vector) enumeration.nextElement();
                Vector groupCopy = new Vector();
                Enumeration groupUnits = group.elements();

                while (groupUnits.hasMoreElements()) {
                    ClickArea unit = (ClickArea) groupUnits.nextElement();

                    // Each element is rebuilt with the ClickArea copy constructor rather than
                    // shared. How deep that copy goes depends on ClickArea.
                    groupCopy.addElement(new ClickArea(unit));
                }

                unitsCopy.addElement(groupCopy);
            }

            this.units = unitsCopy;
        }

        if (other.isSetAutoCacheChances()) {
            this.autoCacheChances = other.autoCacheChances;
        }

        if (other.isSetAutoCachePeriods()) {
            this.autoCachePeriods = other.autoCachePeriods;
        }

        if (other.isSetAutoCacheProcess()) {
            this.autoCacheProcess = other.autoCacheProcess;
        }

        if (other.isSetFacebookClickAreas()) {
            this.facebookClickAreas = other.facebookClickAreas;
        }

        this.destroyOnDetach = other.destroyOnDetach;
    }

    /**
     * Returns a new instance through the copy constructor above, so the same sharing rules apply:
     * strings are shared, while the Vectors and ClickArea objects in units are new.
     */
    public PlacementConfig copy() {
        return new PlacementConfig(this);
    }

    public boolean isEnable() {
        return this.enable;
    }

    /**
     * Slot 0 belongs to enable. Each setXxxSet method below writes its own fixed slot, and read
     * and readJson call them with true right after assigning the field.
     */
    public void setEnableSet(boolean set) {
        this.setFields[0] = set;
    }

    public String getStrategy() {
        return this.strategy;
    }

    /**
     * For nullable fields, set means non-null. An empty string counts as set, and so does the
     * "fall" default from the no-arg constructor.
     */
    public boolean isSetStrategy() {
        return this.strategy != null;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public void setTimeoutSet(boolean set) {
        this.setFields[1] = set;
    }

    public boolean isSetComment() {
        return this.comment != null;
    }

    public int getDailyShowLimit() {
        return this.dailyShowLimit;
    }

    public void setDailyShowLimitSet(boolean set) {
        this.setFields[2] = set;
    }

    public long getShowInterval() {
        return this.showInterval;
    }

    public void setShowIntervalSet(boolean set) {
        this.setFields[3] = set;
    }

    public boolean isAutoCache() {
        return this.autoCache;
    }

    public void setAutoCacheSet(boolean set) {
        this.setFields[4] = set;
    }

    public int getCacheCount() {
        return this.cacheCount;
    }

    public void setCacheCountSet(boolean set) {
        this.setFields[5] = set;
    }

    public int getProbability() {
        return this.probability;
    }

    public void setProbabilitySet(boolean set) {
        this.setFields[6] = set;
    }

    public Vector getUnits() {
        return this.units;
    }

    public boolean isSetUnits() {
        return this.units != null;
    }

    public String getAutoCacheChances() {
        return this.autoCacheChances;
    }

    public boolean isSetAutoCacheChances() {
        return this.autoCacheChances != null;
    }

    public String getAutoCachePeriods() {
        return this.autoCachePeriods;
    }

    public boolean isSetAutoCachePeriods() {
        return this.autoCachePeriods != null;
    }

    public String getAutoCacheProcess() {
        return this.autoCacheProcess;
    }

    public boolean isSetAutoCacheProcess() {
        return this.autoCacheProcess != null;
    }

    public String getFacebookClickAreas() {
        return this.facebookClickAreas;
    }

    public boolean isSetFacebookClickAreas() {
        return this.facebookClickAreas != null;
    }

    public boolean isDestroyOnDetach() {
        return this.destroyOnDetach;
    }

    public void setDestroyOnDetachSet(boolean set) {
        this.setFields[7] = set;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is already false for null, so the null test only makes the check explicit;
        // any PlacementConfig, including a subclass instance, goes on to isEqualTo.
        return obj != null && obj instanceof PlacementConfig ? this.isEqualTo((PlacementConfig) obj) : false;
    }

    /**
     * Compares every field, with setFields excluded, so two objects with the same values are equal
     * even if one got them from defaults and the other from input.
     */
    public boolean isEqualTo(PlacementConfig other) {
        boolean equals = false;

        if (other != null) {
            if (this.enable == other.enable) {
                boolean isSet = this.isSetStrategy();
                boolean otherSet = other.isSetStrategy();

                // Two nullable fields match only when both are null or both are non-null and
                // equal. For example, null against "fall" gives isSet false and otherSet true, so
                // the left clause is true, !isSet is true, and the method returns false. Null
                // against null fails the left clause and comparison continues.
                if ((isSet || otherSet) && (!isSet || !otherSet || !this.strategy.equals(other.strategy))) {
                    return false;
                }

                // The nested ifs mean a mismatch in enable, timeout or any primitive on the next
                // test skips the rest and falls through to return equals, which is still false.
                if (this.timeout == other.timeout) {
                    isSet = this.isSetComment();
                    otherSet = other.isSetComment();
                    if ((isSet || otherSet) && (!isSet || !otherSet || !this.comment.equals(other.comment))) {
                        return false;
                    }

                    if (this.dailyShowLimit == other.dailyShowLimit && this.showInterval == other.showInterval && this.autoCache == other.autoCache && this.cacheCount == other.cacheCount && this.probability == other.probability) {
                        isSet = this.isSetUnits();
                        otherSet = other.isSetUnits();
                        // Vector.equals compares groups position by position, and inside each
                        // group it compares ClickArea elements with their own equals. The same
                        // units in a different order are therefore unequal.
                        if ((isSet || otherSet) && (!isSet || !otherSet || !this.units.equals(other.units))) {
                            return false;
                        }

                        isSet = this.isSetAutoCacheChances();
                        otherSet = other.isSetAutoCacheChances();
                        if ((isSet || otherSet) && (!isSet || !otherSet || !this.autoCacheChances.equals(other.autoCacheChances))) {
                            return false;
                        }

                        isSet = this.isSetAutoCachePeriods();
                        otherSet = other.isSetAutoCachePeriods();
                        if ((isSet || otherSet) && (!isSet || !otherSet || !this.autoCachePeriods.equals(other.autoCachePeriods))) {
                            return false;
                        }

                        isSet = this.isSetAutoCacheProcess();
                        otherSet = other.isSetAutoCacheProcess();
                        if ((isSet || otherSet) && (!isSet || !otherSet || !this.autoCacheProcess.equals(other.autoCacheProcess))) {
                            return false;
                        }

                        isSet = this.isSetFacebookClickAreas();
                        otherSet = other.isSetFacebookClickAreas();
                        if ((isSet || otherSet) && (!isSet || !otherSet || !this.facebookClickAreas.equals(other.facebookClickAreas))) {
                            return false;
                        }

                        // This is the last check; reaching the assignment below means every field
                        // matched.
                        if (this.destroyOnDetach != other.destroyOnDetach) {
                            return false;
                        }

                        equals = true;
                    }
                }
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Reads fields in whatever order they arrive until the STOP marker, dispatching on field id. A
     * value whose wire type differs from the expected one, or whose id is unknown, goes to
     * ProtocolUtil.skip and leaves the field unchanged.
     */
    @Override
    public void read(Protocol protocol) throws TException {
        // The readStructBegin, per-field readFieldBegin/readFieldEnd and final readStructEnd calls
        // must stay paired in this order to match the framing that write produces.
        protocol.readStructBegin();

        while (true) {
            FieldDesc field = protocol.readFieldBegin();
            // Checked before the switch because a STOP header carries no id or value.
            // readStructEnd must come before returning, and the readFieldEnd at the bottom of the
            // loop is not reached for it.
            if (field.type == TType.STOP) {
                protocol.readStructEnd();
                // validate runs only after all fields are read, so it sees the decoded state
                // rather than the defaults.
                this.validate();
                return;
            }

            switch (field.id) {
                case 1:
                    // For example, if id 1 arrives as I32, the value is skipped, enable keeps its
                    // current value (true from the constructor), and slot 0 stays false.
                    if (field.type == TType.BOOL) {
                        this.enable = protocol.readBool();
                        this.setEnableSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    // No set flag is recorded for strings; a non-null value is what makes
                    // isSetStrategy true.
                    if (field.type == TType.STRING) {
                        this.strategy = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.I64) {
                        this.timeout = protocol.readI64();
                        this.setTimeoutSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.comment = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.I32) {
                        this.dailyShowLimit = protocol.readI32();
                        this.setDailyShowLimitSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.I64) {
                        this.showInterval = protocol.readI64();
                        this.setShowIntervalSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.BOOL) {
                        this.autoCache = protocol.readBool();
                        this.setAutoCacheSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.I32) {
                        this.cacheCount = protocol.readI32();
                        this.setCacheCountSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.I32) {
                        this.probability = protocol.readI32();
                        this.setProbabilitySet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // A units field replaces any existing units, even with an empty list; an absent
                // field leaves units as it was, which is null for a fresh object.
                case 10:
                    if (field.type == TType.LIST) {
                        // The element type in each list header is not checked; only the size is
                        // used to decide how many groups, and then how many ClickArea structs, to
                        // read.
                        ContainerHeader groupsHeader = protocol.readListBegin();

                        // Rejects a negative size before allocating. A size of zero gives units an
                        // empty Vector, which is still non-null, so isSetUnits reports true.
                        if (groupsHeader.size < 0) {
                            throw new TException("Negative list size: " + groupsHeader.size);
                        }
                        // Assigned before the loop, so if a nested read throws, units holds a
                        // partially filled Vector.
                        this.units = new Vector();
                        for (int i = 0; i < groupsHeader.size; ++i) {
                            // Each group is its own list with its own header, matching the inner
                            // writeListBegin in write.
                            ContainerHeader groupHeader = protocol.readListBegin();
                            if (groupHeader.size < 0) {
                                throw new TException("Negative list size: " + groupHeader.size);
                            }
                            Vector vector = new Vector();

                            for (int j = 0; j < groupHeader.size; ++j) {
                                ClickArea unit = new ClickArea();

                                // ClickArea consumes its own struct framing from the same
                                // protocol, so after this call the protocol is positioned at the
                                // next element or the end of the group.
                                unit.read(protocol);
                                vector.addElement(unit);
                            }

                            protocol.readListEnd();
                            this.units.addElement(vector);
                        }

                        protocol.readListEnd();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 21:
                    if (field.type == TType.STRING) {
                        this.autoCacheChances = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 22:
                    if (field.type == TType.STRING) {
                        this.autoCachePeriods = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 23:
                    if (field.type == TType.STRING) {
                        this.autoCacheProcess = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 30:
                    if (field.type == TType.STRING) {
                        this.facebookClickAreas = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 31:
                    if (field.type == TType.BOOL) {
                        this.destroyOnDetach = protocol.readBool();
                        this.setDestroyOnDetachSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Ids 11 to 20 and 24 to 29, among others, reach this branch and are skipped, so
                // newer writers can add fields without breaking this reader.
                default:
                    ProtocolUtil.skip(protocol, field.type);
            }

            // Runs for every non-STOP field, including skipped ones, to keep the framing balanced.
            protocol.readFieldEnd();
        }
    }

    /**
     * Writes fields in ascending id order, ending with a field stop that read recognizes as
     * TType.STOP.
     */
    @Override
    public void write(Protocol protocol) throws TException {
        this.validate();
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldBegin(ENABLE_FIELD);
        protocol.writeBool(this.enable);
        protocol.writeFieldEnd();
        // Null strings and null units are left out entirely, so a reader keeps its own current
        // value. For example, writing an object with a null strategy and reading it into a new
        // PlacementConfig gives strategy "fall", and the two are then not isEqualTo.
        if (this.strategy != null) {
            protocol.writeFieldBegin(STRATEGY_FIELD);
            protocol.writeString(this.strategy);
            protocol.writeFieldEnd();
        }

        // Primitives are written whether or not their setFields slot is true, so a reader always
        // gets the sender's value, default or not.
        protocol.writeFieldBegin(TIMEOUT_FIELD);
        protocol.writeI64(this.timeout);
        protocol.writeFieldEnd();
        if (this.comment != null) {
            protocol.writeFieldBegin(COMMENT_FIELD);
            protocol.writeString(this.comment);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(DAILY_SHOW_LIMIT_FIELD);
        protocol.writeI32(this.dailyShowLimit);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(SHOW_INTERVAL_FIELD);
        protocol.writeI64(this.showInterval);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(AUTO_CACHE_FIELD);
        protocol.writeBool(this.autoCache);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(CACHE_COUNT_FIELD);
        protocol.writeI32(this.cacheCount);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(PROBABILITY_FIELD);
        protocol.writeI32(this.probability);
        protocol.writeFieldEnd();
        if (this.units != null) {
            protocol.writeFieldBegin(UNITS_FIELD);
            // The outer header describes the elements as LISTs and counts groups. For example,
            // units holding groups of 3 and 1 ClickArea writes (LIST, 2), then (STRUCT, 3) with
            // three structs and an end, then (STRUCT, 1) with one struct and an end, then the
            // outer end.
            protocol.writeListBegin(new ContainerHeader(TType.LIST, this.units.size()));
            Enumeration enumeration = this.units.elements();

            while (enumeration.hasMoreElements()) {
                Vector vector = (Vector) enumeration.nextElement();

                // The header size is taken from vector.size() before its elements are iterated, so
                // the group must not change while it is being written or the count will not match
                // the structs written.
                protocol.writeListBegin(new ContainerHeader(TType.STRUCT, vector.size()));
                Enumeration enumeration1 = vector.elements();

                while (enumeration1.hasMoreElements()) {
                    ClickArea unit = (ClickArea) enumeration1.nextElement();

                    // ClickArea writes its own struct begin and end, so no field headers are
                    // needed around list elements.
                    unit.write(protocol);
                }

                protocol.writeListEnd();
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }

        if (this.autoCacheChances != null) {
            protocol.writeFieldBegin(AUTO_CACHE_CHANCES_FIELD);
            protocol.writeString(this.autoCacheChances);
            protocol.writeFieldEnd();
        }

        if (this.autoCachePeriods != null) {
            protocol.writeFieldBegin(AUTO_CACHE_PERIODS_FIELD);
            protocol.writeString(this.autoCachePeriods);
            protocol.writeFieldEnd();
        }

        if (this.autoCacheProcess != null) {
            protocol.writeFieldBegin(AUTO_CACHE_PROCESS_FIELD);
            protocol.writeString(this.autoCacheProcess);
            protocol.writeFieldEnd();
        }

        if (this.facebookClickAreas != null) {
            protocol.writeFieldBegin(FACEBOOK_CLICK_AREAS_FIELD);
            protocol.writeString(this.facebookClickAreas);
            protocol.writeFieldEnd();
        }

        // The stop marker after the last field is what ends read's loop. Without it, a reader
        // would keep reading past the struct.
        protocol.writeFieldBegin(DESTROY_ON_DETACH_FIELD);
        protocol.writeBool(this.destroyOnDetach);
        protocol.writeFieldEnd();
        // Closes the struct after the stop marker, mirroring the readStructEnd that read calls on
        // STOP.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void validate() throws TException {
    }

    /**
     * Each key present in the object is applied to the existing state, and keys that are absent
     * leave fields as they are. Reading into an already populated object therefore merges rather
     * than resets.
     */
    @Override
    public void readJson(JSONObject jsonobject) throws TException {
        this.validate();

        try {
            // has() decides presence, but optBoolean returns false for a value it cannot read as a
            // boolean, and the set flag is raised anyway. Likewise optLong on "abc" gives 0, so a
            // malformed timeout becomes 0 with slot 1 true.
            if (jsonobject.has(ENABLE_FIELD.getName())) {
                this.enable = jsonobject.optBoolean(ENABLE_FIELD.getName());
                this.setEnableSet(true);
            }

            if (jsonobject.has(STRATEGY_FIELD.getName())) {
                // Present keys always produce a non-null string, so a string key that appears in
                // the JSON marks the field as set.
                this.strategy = jsonobject.optString(STRATEGY_FIELD.getName());
            }

            if (jsonobject.has(TIMEOUT_FIELD.getName())) {
                // optLong and optInt convert numeric strings as well as numbers, following
                // org.json's rules.
                this.timeout = jsonobject.optLong(TIMEOUT_FIELD.getName());
                this.setTimeoutSet(true);
            }

            if (jsonobject.has(COMMENT_FIELD.getName())) {
                this.comment = jsonobject.optString(COMMENT_FIELD.getName());
            }

            if (jsonobject.has(DAILY_SHOW_LIMIT_FIELD.getName())) {
                this.dailyShowLimit = jsonobject.optInt(DAILY_SHOW_LIMIT_FIELD.getName());
                this.setDailyShowLimitSet(true);
            }

            if (jsonobject.has(SHOW_INTERVAL_FIELD.getName())) {
                this.showInterval = jsonobject.optLong(SHOW_INTERVAL_FIELD.getName());
                this.setShowIntervalSet(true);
            }

            if (jsonobject.has(AUTO_CACHE_FIELD.getName())) {
                this.autoCache = jsonobject.optBoolean(AUTO_CACHE_FIELD.getName());
                this.setAutoCacheSet(true);
            }

            if (jsonobject.has(CACHE_COUNT_FIELD.getName())) {
                this.cacheCount = jsonobject.optInt(CACHE_COUNT_FIELD.getName());
                this.setCacheCountSet(true);
            }

            if (jsonobject.has(PROBABILITY_FIELD.getName())) {
                this.probability = jsonobject.optInt(PROBABILITY_FIELD.getName());
                this.setProbabilitySet(true);
            }

            // Rebuilds units from scratch as an array of arrays; each inner JSONObject is given to
            // ClickArea.readJson in order.
            if (jsonobject.has(UNITS_FIELD.getName())) {
                JSONArray groupsJson = jsonobject.optJSONArray(UNITS_FIELD.getName());

                // The initial capacity is only a size hint; the element count is set by the
                // addElement calls below.
                this.units = new Vector(groupsJson.length());
                for (int i = 0; i < groupsJson.length(); ++i) {
                    JSONArray groupJson = groupsJson.optJSONArray(i);
                    Vector vector = new Vector(groupJson.length());

                    for (int j = 0; j < groupJson.length(); ++j) {
                        ClickArea unit = new ClickArea();

                        // Each element is read into a new ClickArea, so earlier units objects are
                        // not reused or changed.
                        unit.readJson(groupJson.optJSONObject(j));
                        vector.addElement(unit);
                    }

                    this.units.addElement(vector);
                }
            }

            if (jsonobject.has(AUTO_CACHE_CHANCES_FIELD.getName())) {
                this.autoCacheChances = jsonobject.optString(AUTO_CACHE_CHANCES_FIELD.getName());
            }

            if (jsonobject.has(AUTO_CACHE_PERIODS_FIELD.getName())) {
                this.autoCachePeriods = jsonobject.optString(AUTO_CACHE_PERIODS_FIELD.getName());
            }

            if (jsonobject.has(AUTO_CACHE_PROCESS_FIELD.getName())) {
                this.autoCacheProcess = jsonobject.optString(AUTO_CACHE_PROCESS_FIELD.getName());
            }

            if (jsonobject.has(FACEBOOK_CLICK_AREAS_FIELD.getName())) {
                this.facebookClickAreas = jsonobject.optString(FACEBOOK_CLICK_AREAS_FIELD.getName());
            }

            if (jsonobject.has(DESTROY_ON_DETACH_FIELD.getName())) {
                this.destroyOnDetach = jsonobject.optBoolean(DESTROY_ON_DETACH_FIELD.getName());
                this.setDestroyOnDetachSet(true);
            }

        } catch (Exception exception) {
            // Any exception from org.json or from ClickArea.readJson, including runtime
            // exceptions, is rethrown as a TException wrapping it. Fields assigned before the
            // failure keep their new values.
            throw new TException(exception);
        }
    }

    /**
     * Adds keys to the caller's object rather than building a new one, so keys already there are
     * replaced for the fields written and left alone for the rest.
     */
    @Override
    public void writeJson(JSONObject jsonobject) throws TException {
        this.validate();

        try {
            // The key names are the FieldDesc names, which are the same keys readJson looks up, so
            // writeJson output can be read back by readJson.
            jsonobject.put(ENABLE_FIELD.getName(), enable);
            // As in write, null strings and null units are omitted rather than written as JSON
            // null, so a reader keeps its own current value for them.
            if (this.strategy != null) {
                jsonobject.put(STRATEGY_FIELD.getName(), strategy);
            }

            jsonobject.put(TIMEOUT_FIELD.getName(), timeout);
            if (this.comment != null) {
                jsonobject.put(COMMENT_FIELD.getName(), comment);
            }

            jsonobject.put(DAILY_SHOW_LIMIT_FIELD.getName(), dailyShowLimit);

            jsonobject.put(SHOW_INTERVAL_FIELD.getName(), showInterval);

            jsonobject.put(AUTO_CACHE_FIELD.getName(), autoCache);

            jsonobject.put(CACHE_COUNT_FIELD.getName(), cacheCount);

            jsonobject.put(PROBABILITY_FIELD.getName(), probability);

            // Mirrors the binary layout as an array of arrays of objects, preserving both group
            // order and element order.
            if (this.units != null) {
                JSONArray groupsJson = new JSONArray();
                Enumeration enumeration = this.units.elements();

                while (enumeration.hasMoreElements()) {
                    Vector vector = (Vector) enumeration.nextElement();
                    JSONArray groupJson = new JSONArray();
                    Enumeration enumeration1 = vector.elements();

                    while (enumeration1.hasMoreElements()) {
                        ClickArea unit = (ClickArea) enumeration1.nextElement();
                        // A fresh JSONObject per element keeps each ClickArea's keys separate.
                        JSONObject unitJson = new JSONObject();

                        unit.writeJson(unitJson);
                        groupJson.put(unitJson);
                    }

                    groupsJson.put(groupJson);
                }

                jsonobject.put(UNITS_FIELD.getName(), groupsJson);
            }

            if (this.autoCacheChances != null) {
                jsonobject.put(AUTO_CACHE_CHANCES_FIELD.getName(), autoCacheChances);
            }

            if (this.autoCachePeriods != null) {
                jsonobject.put(AUTO_CACHE_PERIODS_FIELD.getName(), autoCachePeriods);
            }

            if (this.autoCacheProcess != null) {
                jsonobject.put(AUTO_CACHE_PROCESS_FIELD.getName(), autoCacheProcess);
            }

            if (this.facebookClickAreas != null) {
                jsonobject.put(FACEBOOK_CLICK_AREAS_FIELD.getName(), facebookClickAreas);
            }

            // destroyOnDetach is the last key written, matching its position as the final field in
            // write.
            jsonobject.put(DESTROY_ON_DETACH_FIELD.getName(), destroyOnDetach);
        } catch (Exception exception) {
            // Wraps any failure from put or from ClickArea.writeJson in a TException. Keys added
            // before the failure remain in the caller's object.
            throw new TException(exception);
        }
    }
}
