/*
 * Holds one block of per-network ad settings (cache lifetimes, identifiers and on/off flags) and
 * converts it to and from two encodings: a Thrift field stream through read and write, and a
 * JSONObject through readJson and writeJson. Each field has a FieldDesc giving its wire id, wire
 * type and JSON key, and write and both JSON methods look fields up through those descriptors,
 * while read repeats the ids as literal case labels. Primitive fields start at constructor
 * defaults and record in issetBitfield whether a decoder filled them. String fields use null to
 * mean absent. Both writers emit every primitive but only non-null strings, and both readers
 * overwrite only what their input contains.
 */
package app.config;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class AdConfig implements ProtocolStruct {
  /**
   * Passed only to writeStructBegin; read never looks at it, so its name has no effect on
   * decoding.
   */
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  /**
   * Each descriptor carries three things the codecs rely on: the JSON key returned by getName, the
   * wire type, and the wire id. The ids must match the literal case labels in read, because read
   * does not consult these constants; renumbering one without the other makes read skip that field
   * as unknown.
   */
  public static final FieldDesc ADMOB_NATIVE_CHECK_WEB_VIEW = new FieldDesc("admob_native_check_web_view", TType.BOOL, (short)1);
  public static final FieldDesc ADMOB_CACHE_EXPIRE = new FieldDesc("admob_cache_expire", TType.I64, (short)2);
  public static final FieldDesc FACEBOOK_CACHE_EXPIRE = new FieldDesc("facebook_cache_expire", TType.I64, (short)10);
  public static final FieldDesc FACEBOOK_CHECK_APP = new FieldDesc("facebook_check_app", TType.BOOL, (short)11);
  public static final FieldDesc CUSTOM_CACHE_EXPIRE = new FieldDesc("custom_cache_expire", TType.I64, (short)20);
  public static final FieldDesc INMOBI_APP_ID = new FieldDesc("inmobi_app_id", TType.STRING, (short)30);
  public static final FieldDesc INMOBI_CACHE_EXPIRE = new FieldDesc("inmobi_cache_expire", TType.I64, (short)31);
  public static final FieldDesc MOPUB_CACHE_EXPIRE = new FieldDesc("mopub_cache_expire", TType.I64, (short)40);
  public static final FieldDesc CLINK_URL = new FieldDesc("clink_url", TType.STRING, (short)50);
  public static final FieldDesc CLINK_PUBID = new FieldDesc("clink_pubid", TType.STRING, (short)51);
  public static final FieldDesc CLINK_TOKEN = new FieldDesc("clink_token", TType.STRING, (short)52);
  public static final FieldDesc CLINK_CACHE_EXPIRE = new FieldDesc("clink_cache_expire", TType.I64, (short)53);
  public static final FieldDesc CLINK_NATIVE_CACHE_ENABLE = new FieldDesc("clink_native_cache_enable", TType.BOOL, (short)54);
  public static final FieldDesc CLINK_NATIVE_CACHE_EXPIRE = new FieldDesc("clink_native_cache_expire", TType.I64, (short)55);
  /**
   * The only I32 field. read, write, readJson (optInt) and writeJson (Integer) all treat it as an
   * int, so changing its width means changing all four as well as this descriptor.
   */
  public static final FieldDesc CLINK_NATIVE_CACHE_COUNT = new FieldDesc("clink_native_cache_count", TType.I32, (short)56);
  public static final FieldDesc CLINK_NATIVE_CACHE_STRATEGY = new FieldDesc("clink_native_cache_strategy", TType.STRING, (short)57);
  public static final FieldDesc LOOPME_CACHE_EXPIRE = new FieldDesc("loopme_cache_expire", TType.I64, (short)60);
  public static final FieldDesc APPLOVIN_CACHE_EXPIRE = new FieldDesc("applovin_cache_expire", TType.I64, (short)70);
  public static final FieldDesc AUTO_CACHE_DELAY = new FieldDesc("auto_cache_delay", TType.I64, (short)80);
  public static final FieldDesc AUTO_CACHE_INTERVAL = new FieldDesc("auto_cache_interval", TType.I64, (short)81);
  public static final FieldDesc CHECK_SKIP_CLOSE_TIMEOUT = new FieldDesc("check_skip_close_timeout", TType.I64, (short)82);
  public static final FieldDesc DISPLAYIO_KEY = new FieldDesc("displayio_key", TType.STRING, (short)90);
  public static final FieldDesc DISPLAYIO_DEVELOPER = new FieldDesc("displayio_developer", TType.STRING, (short)91);
  public static final FieldDesc DISPLAYIO_APP = new FieldDesc("displayio_app", TType.STRING, (short)92);
  public static final FieldDesc DISPLAYIO_CACHE_EXPIRE = new FieldDesc("displayio_cache_expire", TType.I64, (short)93);
  public static final FieldDesc APPNEXT_CACHE_EXPIRE = new FieldDesc("appnext_cache_expire", TType.I64, (short)100);
  public static final FieldDesc STARTAPP_ACCOUNT_ID = new FieldDesc("startapp_account_id", TType.STRING, (short)110);
  public static final FieldDesc STARTAPP_APP_ID = new FieldDesc("startapp_app_id", TType.STRING, (short)111);
  public static final FieldDesc STARTAPP_ENABLE_RETURN_AD = new FieldDesc("startapp_enable_return_ad", TType.BOOL, (short)112);
  
  // One flag per primitive field, recording whether it was explicitly set.
  private boolean[] issetBitfield = new boolean[19];
  
  /**
   * The nineteen primitive fields own issetBitfield slots 0 through 18, in the order they are
   * declared here. They can never be absent, so write and writeJson emit them whether or not a
   * decoder ever set them.
   */
  private boolean admobNativeCheckWebView;
  private long admobCacheExpire;
  private long facebookCacheExpire;
  private boolean facebookCheckApp;
  private long customCacheExpire;
  /**
   * String fields have no isset slot. Null means absent, the has methods test exactly that, and
   * write and writeJson leave out a null one.
   */
  private String inmobiAppId;
  private long inmobiCacheExpire;
  private long mopubCacheExpire;
  private String clinkUrl;
  private String clinkPubid;
  private String clinkToken;
  private long clinkCacheExpire;
  private boolean clinkNativeCacheEnable;
  private long clinkNativeCacheExpire;
  private int clinkNativeCacheCount;
  private String clinkNativeCacheStrategy;
  private long loopmeCacheExpire;
  private long applovinCacheExpire;
  private long autoCacheDelay;
  private long autoCacheInterval;
  private long checkSkipCloseTimeout;
  private String displayioKey;
  private String displayioDeveloper;
  private String displayioApp;
  private long displayioCacheExpire;
  private long appnextCacheExpire;
  private String startappAccountId;
  private String startappAppId;
  private boolean startappEnableReturnAd;
  
  /**
   * Fills every primitive, plus the cache-strategy string, with a default but leaves every
   * issetBitfield slot false. A fresh instance therefore reports nothing as set even though its
   * values are usable. The other string fields stay null and so count as absent.
   */
  public AdConfig() {
    admobNativeCheckWebView = true;
    // Most cache-expiry fields share this literal as their default. Each one is assigned
    // separately, so changing one default leaves the others as they are.
    admobCacheExpire = 0x36ee80L;
    facebookCacheExpire = 0x1b7740L;
    facebookCheckApp = true;
    customCacheExpire = 0x36ee80L;
    inmobiCacheExpire = 0x36ee80L;
    mopubCacheExpire = 0x36ee80L;
    clinkCacheExpire = 0x36ee80L;
    clinkNativeCacheEnable = true;
    clinkNativeCacheExpire = 0x36ee80L;
    clinkNativeCacheCount = 0xa;
    // The only string given a default. Because it is non-null, a fresh instance reports it as
    // present, and both write and writeJson include it.
    clinkNativeCacheStrategy = "first";
    loopmeCacheExpire = 0x36ee80L;
    applovinCacheExpire = 0x36ee80L;
    // Written without the L suffix; the int literal widens to long on assignment, so the stored
    // value is the same as with the suffix.
    autoCacheDelay = 0x7530;
    autoCacheInterval = 0x927c0;
    // Written in decimal where its neighbours use hex; the notation has no effect on the stored
    // value.
    checkSkipCloseTimeout = 2000L;
    displayioCacheExpire = 0x36ee80L;
    appnextCacheExpire = 0x36ee80L;
    // False is already Java's default for a boolean field, so this line only makes the default
    // explicit.
    startappEnableReturnAd = false;
  }
  /**
   * Builds a field-for-field copy, isset flags included. It does not chain to the no-argument
   * constructor, so nothing starts from the defaults: every primitive is overwritten from other,
   * and a string that other lacks stays null here. A null strategy string in other is therefore
   * copied as null, not reset to its default. Strings are shared by reference, which is harmless
   * because String is immutable. A null other throws NullPointerException on the first statement.
   */
  public AdConfig(AdConfig other) {
    // Both arrays have length 19 because the field initializer runs before this body, so copying
    // other's full length fills this array exactly.
    System.arraycopy(other.issetBitfield, 0, this.issetBitfield, 0, other.issetBitfield.length);
    this.admobNativeCheckWebView = other.admobNativeCheckWebView;
    this.admobCacheExpire = other.admobCacheExpire;
    this.facebookCacheExpire = other.facebookCacheExpire;
    this.facebookCheckApp = other.facebookCheckApp;
    this.customCacheExpire = other.customCacheExpire;
    // Guarded by the presence check, but this field already starts null, so the result is the same
    // as a plain assignment. The same holds for each guarded string below.
    if (other.hasInmobiAppId()) {
      this.inmobiAppId = other.inmobiAppId;
    }
    this.inmobiCacheExpire = other.inmobiCacheExpire;
    this.mopubCacheExpire = other.mopubCacheExpire;
    if (other.hasClinkUrl()) {
      this.clinkUrl = other.clinkUrl;
    }
    if (other.hasClinkPubid()) {
      this.clinkPubid = other.clinkPubid;
    }
    if (other.hasClinkToken()) {
      this.clinkToken = other.clinkToken;
    }
    this.clinkCacheExpire = other.clinkCacheExpire;
    this.clinkNativeCacheEnable = other.clinkNativeCacheEnable;
    this.clinkNativeCacheExpire = other.clinkNativeCacheExpire;
    this.clinkNativeCacheCount = other.clinkNativeCacheCount;
    if (other.hasClinkNativeCacheStrategy()) {
      this.clinkNativeCacheStrategy = other.clinkNativeCacheStrategy;
    }
    this.loopmeCacheExpire = other.loopmeCacheExpire;
    this.applovinCacheExpire = other.applovinCacheExpire;
    this.autoCacheDelay = other.autoCacheDelay;
    this.autoCacheInterval = other.autoCacheInterval;
    this.checkSkipCloseTimeout = other.checkSkipCloseTimeout;
    if (other.hasDisplayioKey()) {
      this.displayioKey = other.displayioKey;
    }
    if (other.hasDisplayioDeveloper()) {
      this.displayioDeveloper = other.displayioDeveloper;
    }
    if (other.hasDisplayioApp()) {
      this.displayioApp = other.displayioApp;
    }
    this.displayioCacheExpire = other.displayioCacheExpire;
    this.appnextCacheExpire = other.appnextCacheExpire;
    if (other.hasStartappAccountId()) {
      this.startappAccountId = other.startappAccountId;
    }
    if (other.hasStartappAppId()) {
      this.startappAppId = other.startappAppId;
    }
    this.startappEnableReturnAd = other.startappEnableReturnAd;
  }
  
  /**
   * Delegates to the copy constructor. Each instance owns its own issetBitfield array, so later
   * flag or value changes on either object do not reach the other.
   */
  public AdConfig copy() {
    return new AdConfig(this);
  }
  
  public boolean isAdmobNativeCheckWebView() {
    return admobNativeCheckWebView;
  }
  
  /**
   * Only records whether slot 0 counts as set and leaves the value itself untouched. The decoders
   * call it with true right after assigning the value. Neither isSameAs nor the two writers read
   * the flags back.
   */
  public void setAdmobNativeCheckWebViewSet(boolean __value) {
    issetBitfield[0] = __value;
  }
  
  public long getAdmobCacheExpire() {
    return admobCacheExpire;
  }
  
  /**
   * Slot 1. Each set...Set method below takes the next slot in the declaration order of the
   * primitive fields, so adding a primitive field means growing the array and giving the new field
   * an index of its own.
   */
  public void setAdmobCacheExpireSet(boolean __value) {
    issetBitfield[1] = __value;
  }
  
  public long getFacebookCacheExpire() {
    return facebookCacheExpire;
  }
  
  public void setFacebookCacheExpireSet(boolean __value) {
    issetBitfield[2] = __value;
  }
  
  public boolean isFacebookCheckApp() {
    return facebookCheckApp;
  }
  
  public void setFacebookCheckAppSet(boolean __value) {
    issetBitfield[3] = __value;
  }
  
  public long getCustomCacheExpire() {
    return customCacheExpire;
  }
  
  public void setCustomCacheExpireSet(boolean __value) {
    issetBitfield[4] = __value;
  }
  
  public String getInmobiAppId() {
    return inmobiAppId;
  }
  
  /**
   * Presence is plain non-null. An empty string counts as present, and write and writeJson emit
   * it.
   */
  public boolean hasInmobiAppId() {
    return inmobiAppId != null;
  }
  
  public long getInmobiCacheExpire() {
    return inmobiCacheExpire;
  }
  
  public void setInmobiCacheExpireSet(boolean __value) {
    issetBitfield[5] = __value;
  }
  
  public long getMopubCacheExpire() {
    return mopubCacheExpire;
  }
  
  public void setMopubCacheExpireSet(boolean __value) {
    issetBitfield[6] = __value;
  }
  
  public String getClinkUrl() {
    return clinkUrl;
  }
  
  /**
   * Setting null clears presence. After that, write and writeJson omit the field, and isSameAs
   * treats it as matching another null.
   */
  public void setClinkUrl(String __value) {
    clinkUrl = __value;
  }
  
  public boolean hasClinkUrl() {
    return clinkUrl != null;
  }
  
  public String getClinkPubid() {
    return clinkPubid;
  }
  
  public void setClinkPubid(String __value) {
    clinkPubid = __value;
  }
  
  public boolean hasClinkPubid() {
    return clinkPubid != null;
  }
  
  public String getClinkToken() {
    return clinkToken;
  }
  
  public void setClinkToken(String __value) {
    clinkToken = __value;
  }
  
  public boolean hasClinkToken() {
    return clinkToken != null;
  }
  
  public long getClinkCacheExpire() {
    return clinkCacheExpire;
  }
  
  public void setClinkCacheExpireSet(boolean __value) {
    issetBitfield[7] = __value;
  }
  
  public boolean isClinkNativeCacheEnable() {
    return clinkNativeCacheEnable;
  }
  
  public void setClinkNativeCacheEnableSet(boolean __value) {
    issetBitfield[8] = __value;
  }
  
  public long getClinkNativeCacheExpire() {
    return clinkNativeCacheExpire;
  }
  
  public void setClinkNativeCacheExpireSet(boolean __value) {
    issetBitfield[9] = __value;
  }
  
  public int getClinkNativeCacheCount() {
    return clinkNativeCacheCount;
  }
  
  public void setClinkNativeCacheCountSet(boolean __value) {
    issetBitfield[10] = __value;
  }
  
  public String getClinkNativeCacheStrategy() {
    return clinkNativeCacheStrategy;
  }
  
  /**
   * Returns true on a freshly constructed instance because of the constructor default.
   */
  public boolean hasClinkNativeCacheStrategy() {
    return clinkNativeCacheStrategy != null;
  }
  
  public long getLoopmeCacheExpire() {
    return loopmeCacheExpire;
  }
  
  public void setLoopmeCacheExpireSet(boolean __value) {
    issetBitfield[11] = __value;
  }
  
  public long getApplovinCacheExpire() {
    return applovinCacheExpire;
  }
  
  public void setApplovinCacheExpireSet(boolean __value) {
    issetBitfield[12] = __value;
  }
  
  public long getAutoCacheDelay() {
    return autoCacheDelay;
  }
  
  public void setAutoCacheDelaySet(boolean __value) {
    issetBitfield[13] = __value;
  }
  
  public long getAutoCacheInterval() {
    return autoCacheInterval;
  }
  
  public void setAutoCacheIntervalSet(boolean __value) {
    issetBitfield[14] = __value;
  }
  
  public long getCheckSkipCloseTimeout() {
    return checkSkipCloseTimeout;
  }
  
  public void setCheckSkipCloseTimeoutSet(boolean __value) {
    issetBitfield[15] = __value;
  }
  
  public String getDisplayioKey() {
    return displayioKey;
  }
  
  public boolean hasDisplayioKey() {
    return displayioKey != null;
  }
  
  public String getDisplayioDeveloper() {
    return displayioDeveloper;
  }
  
  public boolean hasDisplayioDeveloper() {
    return displayioDeveloper != null;
  }
  
  public String getDisplayioApp() {
    return displayioApp;
  }
  
  public boolean hasDisplayioApp() {
    return displayioApp != null;
  }
  
  public long getDisplayioCacheExpire() {
    return displayioCacheExpire;
  }
  
  public void setDisplayioCacheExpireSet(boolean __value) {
    issetBitfield[16] = __value;
  }
  
  public long getAppnextCacheExpire() {
    return appnextCacheExpire;
  }
  
  public void setAppnextCacheExpireSet(boolean __value) {
    issetBitfield[17] = __value;
  }
  
  public String getStartappAccountId() {
    return startappAccountId;
  }
  
  public boolean hasStartappAccountId() {
    return startappAccountId != null;
  }
  
  public String getStartappAppId() {
    return startappAppId;
  }
  
  public boolean hasStartappAppId() {
    return startappAppId != null;
  }
  
  public boolean isStartappEnableReturnAd() {
    return startappEnableReturnAd;
  }
  
  /**
   * Slot 18 is the highest index. The array size of 19 must stay one past the highest slot, or
   * this call throws ArrayIndexOutOfBoundsException.
   */
  public void setStartappEnableReturnAdSet(boolean __value) {
    issetBitfield[18] = __value;
  }
  
  /**
   * Any object that is not an AdConfig, null included, is unequal. Otherwise the field-by-field
   * test in isSameAs decides.
   */
  @Override
  public boolean equals(Object __other) {
    if (__other != null && __other instanceof AdConfig) {
      return isSameAs((AdConfig) __other);
    } else {
      return false;
    }
  }
  
  /**
   * Compares all 29 value fields in declaration order and returns false at the first mismatch.
   * Primitives compare with ==, and strings use the presence rule below. The isset flags take no
   * part, so two objects with the same values compare equal even if a decoder filled one and the
   * other still holds untouched defaults.
   */
  public boolean isSameAs(AdConfig other) {
    if (other == null) {
      return false;
    }
    
    if (!(this.admobNativeCheckWebView == other.admobNativeCheckWebView)) {
      return false;
    }
    if (!(this.admobCacheExpire == other.admobCacheExpire)) {
      return false;
    }
    if (!(this.facebookCacheExpire == other.facebookCacheExpire)) {
      return false;
    }
    if (!(this.facebookCheckApp == other.facebookCheckApp)) {
      return false;
    }
    if (!(this.customCacheExpire == other.customCacheExpire)) {
      return false;
    }
    // Two absent strings match, an absent and a present one do not, and two present ones match by
    // equals. Example: this side null, other side "x" gives false and true; the OR is true and the
    // AND is false, so the method returns false. Both null makes the OR false and the check
    // passes. Presence is tested before equals, so a null side is never dereferenced.
    boolean inmobiAppId_present = this.hasInmobiAppId();
    boolean other_inmobiAppId_present = other.hasInmobiAppId();
    if ((inmobiAppId_present || other_inmobiAppId_present)
        && !(inmobiAppId_present && other_inmobiAppId_present && this.inmobiAppId.equals(other.inmobiAppId))) {
      return false;
    }
    if (!(this.inmobiCacheExpire == other.inmobiCacheExpire)) {
      return false;
    }
    if (!(this.mopubCacheExpire == other.mopubCacheExpire)) {
      return false;
    }
    boolean clinkUrl_present = this.hasClinkUrl();
    boolean other_clinkUrl_present = other.hasClinkUrl();
    if ((clinkUrl_present || other_clinkUrl_present)
        && !(clinkUrl_present && other_clinkUrl_present && this.clinkUrl.equals(other.clinkUrl))) {
      return false;
    }
    boolean clinkPubid_present = this.hasClinkPubid();
    boolean other_clinkPubid_present = other.hasClinkPubid();
    if ((clinkPubid_present || other_clinkPubid_present)
        && !(clinkPubid_present && other_clinkPubid_present && this.clinkPubid.equals(other.clinkPubid))) {
      return false;
    }
    boolean clinkToken_present = this.hasClinkToken();
    boolean other_clinkToken_present = other.hasClinkToken();
    if ((clinkToken_present || other_clinkToken_present)
        && !(clinkToken_present && other_clinkToken_present && this.clinkToken.equals(other.clinkToken))) {
      return false;
    }
    if (!(this.clinkCacheExpire == other.clinkCacheExpire)) {
      return false;
    }
    if (!(this.clinkNativeCacheEnable == other.clinkNativeCacheEnable)) {
      return false;
    }
    if (!(this.clinkNativeCacheExpire == other.clinkNativeCacheExpire)) {
      return false;
    }
    if (!(this.clinkNativeCacheCount == other.clinkNativeCacheCount)) {
      return false;
    }
    boolean clinkNativeCacheStrategy_present = this.hasClinkNativeCacheStrategy();
    boolean other_clinkNativeCacheStrategy_present = other.hasClinkNativeCacheStrategy();
    if ((clinkNativeCacheStrategy_present || other_clinkNativeCacheStrategy_present)
        && !(clinkNativeCacheStrategy_present && other_clinkNativeCacheStrategy_present && this.clinkNativeCacheStrategy.equals(other.clinkNativeCacheStrategy))) {
      return false;
    }
    if (!(this.loopmeCacheExpire == other.loopmeCacheExpire)) {
      return false;
    }
    if (!(this.applovinCacheExpire == other.applovinCacheExpire)) {
      return false;
    }
    if (!(this.autoCacheDelay == other.autoCacheDelay)) {
      return false;
    }
    if (!(this.autoCacheInterval == other.autoCacheInterval)) {
      return false;
    }
    if (!(this.checkSkipCloseTimeout == other.checkSkipCloseTimeout)) {
      return false;
    }
    boolean displayioKey_present = this.hasDisplayioKey();
    boolean other_displayioKey_present = other.hasDisplayioKey();
    if ((displayioKey_present || other_displayioKey_present)
        && !(displayioKey_present && other_displayioKey_present && this.displayioKey.equals(other.displayioKey))) {
      return false;
    }
    boolean displayioDeveloper_present = this.hasDisplayioDeveloper();
    boolean other_displayioDeveloper_present = other.hasDisplayioDeveloper();
    if ((displayioDeveloper_present || other_displayioDeveloper_present)
        && !(displayioDeveloper_present && other_displayioDeveloper_present && this.displayioDeveloper.equals(other.displayioDeveloper))) {
      return false;
    }
    boolean displayioApp_present = this.hasDisplayioApp();
    boolean other_displayioApp_present = other.hasDisplayioApp();
    if ((displayioApp_present || other_displayioApp_present)
        && !(displayioApp_present && other_displayioApp_present && this.displayioApp.equals(other.displayioApp))) {
      return false;
    }
    if (!(this.displayioCacheExpire == other.displayioCacheExpire)) {
      return false;
    }
    if (!(this.appnextCacheExpire == other.appnextCacheExpire)) {
      return false;
    }
    boolean startappAccountId_present = this.hasStartappAccountId();
    boolean other_startappAccountId_present = other.hasStartappAccountId();
    if ((startappAccountId_present || other_startappAccountId_present)
        && !(startappAccountId_present && other_startappAccountId_present && this.startappAccountId.equals(other.startappAccountId))) {
      return false;
    }
    boolean startappAppId_present = this.hasStartappAppId();
    boolean other_startappAppId_present = other.hasStartappAppId();
    if ((startappAppId_present || other_startappAppId_present)
        && !(startappAppId_present && other_startappAppId_present && this.startappAppId.equals(other.startappAppId))) {
      return false;
    }
    if (!(this.startappEnableReturnAd == other.startappEnableReturnAd)) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Returns the same value for every instance, so any two objects that isSameAs accepts share a
   * hash, as the equals contract requires. If hashing is changed to use fields, it must draw only
   * on fields that isSameAs compares.
   */
  @Override
  public int hashCode() {
    return 0;
  }
  
  @Override
  public void read(Protocol __protocol) throws TException {
    // Opens the struct frame that the readStructEnd call after the loop closes.
    __protocol.readStructBegin();
    while(true) {
      FieldDesc __field = __protocol.readFieldBegin();
      // A STOP header ends the field list. The writer's writeFieldStop produces it; without it
      // this loop would keep reading headers.
      if (__field.type == TType.STOP) { break; }
      switch (__field.id) {
        case 1:
          // A known id that arrives with an unexpected wire type is skipped rather than misread,
          // which leaves both the field and its flag unchanged. Every case below follows the same
          // pattern.
          if (__field.type == TType.BOOL) {
            this.admobNativeCheckWebView = __protocol.readBool();
            // The flag is set only after the value has been read, so a readBool that throws leaves
            // the flag false.
            setAdmobNativeCheckWebViewSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 2:
          if (__field.type == TType.I64) {
            this.admobCacheExpire = __protocol.readI64();
            setAdmobCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 10:
          if (__field.type == TType.I64) {
            this.facebookCacheExpire = __protocol.readI64();
            setFacebookCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 11:
          if (__field.type == TType.BOOL) {
            this.facebookCheckApp = __protocol.readBool();
            setFacebookCheckAppSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 20:
          if (__field.type == TType.I64) {
            this.customCacheExpire = __protocol.readI64();
            setCustomCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 30:
          if (__field.type == TType.STRING) {
            // String cases assign without touching any flag, since for strings presence simply
            // means non-null.
            this.inmobiAppId = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 31:
          if (__field.type == TType.I64) {
            this.inmobiCacheExpire = __protocol.readI64();
            setInmobiCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 40:
          if (__field.type == TType.I64) {
            this.mopubCacheExpire = __protocol.readI64();
            setMopubCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 50:
          if (__field.type == TType.STRING) {
            this.clinkUrl = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 51:
          if (__field.type == TType.STRING) {
            this.clinkPubid = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 52:
          if (__field.type == TType.STRING) {
            this.clinkToken = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 53:
          if (__field.type == TType.I64) {
            this.clinkCacheExpire = __protocol.readI64();
            setClinkCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 54:
          if (__field.type == TType.BOOL) {
            this.clinkNativeCacheEnable = __protocol.readBool();
            setClinkNativeCacheEnableSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 55:
          if (__field.type == TType.I64) {
            this.clinkNativeCacheExpire = __protocol.readI64();
            setClinkNativeCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 56:
          if (__field.type == TType.I32) {
            this.clinkNativeCacheCount = __protocol.readI32();
            setClinkNativeCacheCountSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 57:
          if (__field.type == TType.STRING) {
            this.clinkNativeCacheStrategy = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 60:
          if (__field.type == TType.I64) {
            this.loopmeCacheExpire = __protocol.readI64();
            setLoopmeCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 70:
          if (__field.type == TType.I64) {
            this.applovinCacheExpire = __protocol.readI64();
            setApplovinCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 80:
          if (__field.type == TType.I64) {
            this.autoCacheDelay = __protocol.readI64();
            setAutoCacheDelaySet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 81:
          if (__field.type == TType.I64) {
            this.autoCacheInterval = __protocol.readI64();
            setAutoCacheIntervalSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 82:
          if (__field.type == TType.I64) {
            this.checkSkipCloseTimeout = __protocol.readI64();
            setCheckSkipCloseTimeoutSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 90:
          if (__field.type == TType.STRING) {
            this.displayioKey = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 91:
          if (__field.type == TType.STRING) {
            this.displayioDeveloper = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 92:
          if (__field.type == TType.STRING) {
            this.displayioApp = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 93:
          if (__field.type == TType.I64) {
            this.displayioCacheExpire = __protocol.readI64();
            setDisplayioCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 100:
          if (__field.type == TType.I64) {
            this.appnextCacheExpire = __protocol.readI64();
            setAppnextCacheExpireSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 110:
          if (__field.type == TType.STRING) {
            this.startappAccountId = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 111:
          if (__field.type == TType.STRING) {
            this.startappAppId = __protocol.readString();
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        case 112:
          if (__field.type == TType.BOOL) {
            this.startappEnableReturnAd = __protocol.readBool();
            setStartappEnableReturnAdSet(true);
          }
          else {
            ProtocolUtil.skip(__protocol, __field.type);
          }
          break;
        default:
          // An unknown id is skipped whole, so a stream that carries extra fields still decodes.
          ProtocolUtil.skip(__protocol, __field.type);
          break;
      }
      // Called after every field, whether it was read or skipped, so each readFieldBegin is paired
      // with an end.
      __protocol.readFieldEnd();
    }
    __protocol.readStructEnd();
    validate();
  }
  
  @Override
  public void write(Protocol __protocol) throws TException {
    validate();
    
    // The braces after each begin call only group the value write visually; the matching end call
    // sits outside them.
    __protocol.writeStructBegin(STRUCT_DESC); {
      __protocol.writeFieldBegin(ADMOB_NATIVE_CHECK_WEB_VIEW); {
        __protocol.writeBool(this.admobNativeCheckWebView);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(ADMOB_CACHE_EXPIRE); {
        __protocol.writeI64(this.admobCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(FACEBOOK_CACHE_EXPIRE); {
        __protocol.writeI64(this.facebookCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(FACEBOOK_CHECK_APP); {
        __protocol.writeBool(this.facebookCheckApp);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(CUSTOM_CACHE_EXPIRE); {
        __protocol.writeI64(this.customCacheExpire);
      }
      __protocol.writeFieldEnd();
      // A null string is left out of the stream, so a reader keeps whatever value its own instance
      // already holds for that field.
      if (this.inmobiAppId != null) {
        __protocol.writeFieldBegin(INMOBI_APP_ID); {
          __protocol.writeString(this.inmobiAppId);
        }
        __protocol.writeFieldEnd();
      }
      __protocol.writeFieldBegin(INMOBI_CACHE_EXPIRE); {
        __protocol.writeI64(this.inmobiCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(MOPUB_CACHE_EXPIRE); {
        __protocol.writeI64(this.mopubCacheExpire);
      }
      __protocol.writeFieldEnd();
      if (this.clinkUrl != null) {
        __protocol.writeFieldBegin(CLINK_URL); {
          __protocol.writeString(this.clinkUrl);
        }
        __protocol.writeFieldEnd();
      }
      if (this.clinkPubid != null) {
        __protocol.writeFieldBegin(CLINK_PUBID); {
          __protocol.writeString(this.clinkPubid);
        }
        __protocol.writeFieldEnd();
      }
      if (this.clinkToken != null) {
        __protocol.writeFieldBegin(CLINK_TOKEN); {
          __protocol.writeString(this.clinkToken);
        }
        __protocol.writeFieldEnd();
      }
      __protocol.writeFieldBegin(CLINK_CACHE_EXPIRE); {
        __protocol.writeI64(this.clinkCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(CLINK_NATIVE_CACHE_ENABLE); {
        __protocol.writeBool(this.clinkNativeCacheEnable);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(CLINK_NATIVE_CACHE_EXPIRE); {
        __protocol.writeI64(this.clinkNativeCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(CLINK_NATIVE_CACHE_COUNT); {
        __protocol.writeI32(this.clinkNativeCacheCount);
      }
      __protocol.writeFieldEnd();
      if (this.clinkNativeCacheStrategy != null) {
        __protocol.writeFieldBegin(CLINK_NATIVE_CACHE_STRATEGY); {
          __protocol.writeString(this.clinkNativeCacheStrategy);
        }
        __protocol.writeFieldEnd();
      }
      __protocol.writeFieldBegin(LOOPME_CACHE_EXPIRE); {
        __protocol.writeI64(this.loopmeCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(APPLOVIN_CACHE_EXPIRE); {
        __protocol.writeI64(this.applovinCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(AUTO_CACHE_DELAY); {
        __protocol.writeI64(this.autoCacheDelay);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(AUTO_CACHE_INTERVAL); {
        __protocol.writeI64(this.autoCacheInterval);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(CHECK_SKIP_CLOSE_TIMEOUT); {
        __protocol.writeI64(this.checkSkipCloseTimeout);
      }
      __protocol.writeFieldEnd();
      if (this.displayioKey != null) {
        __protocol.writeFieldBegin(DISPLAYIO_KEY); {
          __protocol.writeString(this.displayioKey);
        }
        __protocol.writeFieldEnd();
      }
      if (this.displayioDeveloper != null) {
        __protocol.writeFieldBegin(DISPLAYIO_DEVELOPER); {
          __protocol.writeString(this.displayioDeveloper);
        }
        __protocol.writeFieldEnd();
      }
      if (this.displayioApp != null) {
        __protocol.writeFieldBegin(DISPLAYIO_APP); {
          __protocol.writeString(this.displayioApp);
        }
        __protocol.writeFieldEnd();
      }
      __protocol.writeFieldBegin(DISPLAYIO_CACHE_EXPIRE); {
        __protocol.writeI64(this.displayioCacheExpire);
      }
      __protocol.writeFieldEnd();
      __protocol.writeFieldBegin(APPNEXT_CACHE_EXPIRE); {
        __protocol.writeI64(this.appnextCacheExpire);
      }
      __protocol.writeFieldEnd();
      if (this.startappAccountId != null) {
        __protocol.writeFieldBegin(STARTAPP_ACCOUNT_ID); {
          __protocol.writeString(this.startappAccountId);
        }
        __protocol.writeFieldEnd();
      }
      if (this.startappAppId != null) {
        __protocol.writeFieldBegin(STARTAPP_APP_ID); {
          __protocol.writeString(this.startappAppId);
        }
        __protocol.writeFieldEnd();
      }
      __protocol.writeFieldBegin(STARTAPP_ENABLE_RETURN_AD); {
        __protocol.writeBool(this.startappEnableReturnAd);
      }
      __protocol.writeFieldEnd();
    }
    // Must follow the last field and come before writeStructEnd, because it is the STOP header
    // that ends the loop in read.
    __protocol.writeFieldStop();
    __protocol.writeStructEnd();
  }
  
  // No required fields, so there is nothing to check.
  public void validate() throws TException {
  }
  /**
   * Updates this instance from a JSONObject, using the descriptor names as keys; a missing key
   * leaves its field as it was. optBoolean, optLong and optInt return false or 0 for a value they
   * cannot convert instead of throwing, and the field is still marked set in that case.
   */
  @Override
  public void readJson(JSONObject json) throws TException {
    validate();
    // Any exception raised inside, such as the one from a null json, is wrapped in TException.
    // Assignments go straight onto this instance, so a failure partway through leaves earlier
    // fields updated and later ones untouched.
    try {
      // has() is checked first so that an absent key keeps the current value rather than letting
      // the opt fallback replace it.
      if (json.has(ADMOB_NATIVE_CHECK_WEB_VIEW.getName())) {
        this.admobNativeCheckWebView = json.optBoolean(ADMOB_NATIVE_CHECK_WEB_VIEW.getName());
        setAdmobNativeCheckWebViewSet(true);
      }
      if (json.has(ADMOB_CACHE_EXPIRE.getName())) {
        this.admobCacheExpire = json.optLong(ADMOB_CACHE_EXPIRE.getName());
        setAdmobCacheExpireSet(true);
      }
      if (json.has(FACEBOOK_CACHE_EXPIRE.getName())) {
        this.facebookCacheExpire = json.optLong(FACEBOOK_CACHE_EXPIRE.getName());
        setFacebookCacheExpireSet(true);
      }
      if (json.has(FACEBOOK_CHECK_APP.getName())) {
        this.facebookCheckApp = json.optBoolean(FACEBOOK_CHECK_APP.getName());
        setFacebookCheckAppSet(true);
      }
      if (json.has(CUSTOM_CACHE_EXPIRE.getName())) {
        this.customCacheExpire = json.optLong(CUSTOM_CACHE_EXPIRE.getName());
        setCustomCacheExpireSet(true);
      }
      if (json.has(INMOBI_APP_ID.getName())) {
        // A number or boolean stored under this key becomes its text form through optString, so
        // the field ends up present.
        this.inmobiAppId = json.optString(INMOBI_APP_ID.getName());
      }
      if (json.has(INMOBI_CACHE_EXPIRE.getName())) {
        this.inmobiCacheExpire = json.optLong(INMOBI_CACHE_EXPIRE.getName());
        setInmobiCacheExpireSet(true);
      }
      if (json.has(MOPUB_CACHE_EXPIRE.getName())) {
        this.mopubCacheExpire = json.optLong(MOPUB_CACHE_EXPIRE.getName());
        setMopubCacheExpireSet(true);
      }
      if (json.has(CLINK_URL.getName())) {
        this.clinkUrl = json.optString(CLINK_URL.getName());
      }
      if (json.has(CLINK_PUBID.getName())) {
        this.clinkPubid = json.optString(CLINK_PUBID.getName());
      }
      if (json.has(CLINK_TOKEN.getName())) {
        this.clinkToken = json.optString(CLINK_TOKEN.getName());
      }
      if (json.has(CLINK_CACHE_EXPIRE.getName())) {
        this.clinkCacheExpire = json.optLong(CLINK_CACHE_EXPIRE.getName());
        setClinkCacheExpireSet(true);
      }
      if (json.has(CLINK_NATIVE_CACHE_ENABLE.getName())) {
        this.clinkNativeCacheEnable = json.optBoolean(CLINK_NATIVE_CACHE_ENABLE.getName());
        setClinkNativeCacheEnableSet(true);
      }
      if (json.has(CLINK_NATIVE_CACHE_EXPIRE.getName())) {
        this.clinkNativeCacheExpire = json.optLong(CLINK_NATIVE_CACHE_EXPIRE.getName());
        setClinkNativeCacheExpireSet(true);
      }
      if (json.has(CLINK_NATIVE_CACHE_COUNT.getName())) {
        // Read with optInt to match the field's int type; every other numeric field here uses
        // optLong.
        this.clinkNativeCacheCount = json.optInt(CLINK_NATIVE_CACHE_COUNT.getName());
        setClinkNativeCacheCountSet(true);
      }
      if (json.has(CLINK_NATIVE_CACHE_STRATEGY.getName())) {
        this.clinkNativeCacheStrategy = json.optString(CLINK_NATIVE_CACHE_STRATEGY.getName());
      }
      if (json.has(LOOPME_CACHE_EXPIRE.getName())) {
        this.loopmeCacheExpire = json.optLong(LOOPME_CACHE_EXPIRE.getName());
        setLoopmeCacheExpireSet(true);
      }
      if (json.has(APPLOVIN_CACHE_EXPIRE.getName())) {
        this.applovinCacheExpire = json.optLong(APPLOVIN_CACHE_EXPIRE.getName());
        setApplovinCacheExpireSet(true);
      }
      if (json.has(AUTO_CACHE_DELAY.getName())) {
        this.autoCacheDelay = json.optLong(AUTO_CACHE_DELAY.getName());
        setAutoCacheDelaySet(true);
      }
      if (json.has(AUTO_CACHE_INTERVAL.getName())) {
        this.autoCacheInterval = json.optLong(AUTO_CACHE_INTERVAL.getName());
        setAutoCacheIntervalSet(true);
      }
      if (json.has(CHECK_SKIP_CLOSE_TIMEOUT.getName())) {
        this.checkSkipCloseTimeout = json.optLong(CHECK_SKIP_CLOSE_TIMEOUT.getName());
        setCheckSkipCloseTimeoutSet(true);
      }
      if (json.has(DISPLAYIO_KEY.getName())) {
        this.displayioKey = json.optString(DISPLAYIO_KEY.getName());
      }
      if (json.has(DISPLAYIO_DEVELOPER.getName())) {
        this.displayioDeveloper = json.optString(DISPLAYIO_DEVELOPER.getName());
      }
      if (json.has(DISPLAYIO_APP.getName())) {
        this.displayioApp = json.optString(DISPLAYIO_APP.getName());
      }
      if (json.has(DISPLAYIO_CACHE_EXPIRE.getName())) {
        this.displayioCacheExpire = json.optLong(DISPLAYIO_CACHE_EXPIRE.getName());
        setDisplayioCacheExpireSet(true);
      }
      if (json.has(APPNEXT_CACHE_EXPIRE.getName())) {
        this.appnextCacheExpire = json.optLong(APPNEXT_CACHE_EXPIRE.getName());
        setAppnextCacheExpireSet(true);
      }
      if (json.has(STARTAPP_ACCOUNT_ID.getName())) {
        this.startappAccountId = json.optString(STARTAPP_ACCOUNT_ID.getName());
      }
      if (json.has(STARTAPP_APP_ID.getName())) {
        this.startappAppId = json.optString(STARTAPP_APP_ID.getName());
      }
      if (json.has(STARTAPP_ENABLE_RETURN_AD.getName())) {
        this.startappEnableReturnAd = json.optBoolean(STARTAPP_ENABLE_RETURN_AD.getName());
        setStartappEnableReturnAdSet(true);
      }
    } catch (Exception __e) { throw new TException(__e); }
  }
  
  @Override
  public void writeJson(JSONObject json) throws TException {
    validate();
    try {
      // Boxed explicitly so that put(String, Object) stores the wrapper object for each primitive.
      Boolean admobNativeCheckWebViewValue = this.admobNativeCheckWebView;
      json.put(ADMOB_NATIVE_CHECK_WEB_VIEW.getName(), admobNativeCheckWebViewValue);
      Long admobCacheExpireValue = this.admobCacheExpire;
      json.put(ADMOB_CACHE_EXPIRE.getName(), admobCacheExpireValue);
      Long facebookCacheExpireValue = this.facebookCacheExpire;
      json.put(FACEBOOK_CACHE_EXPIRE.getName(), facebookCacheExpireValue);
      Boolean facebookCheckAppValue = this.facebookCheckApp;
      json.put(FACEBOOK_CHECK_APP.getName(), facebookCheckAppValue);
      Long customCacheExpireValue = this.customCacheExpire;
      json.put(CUSTOM_CACHE_EXPIRE.getName(), customCacheExpireValue);
      // A null string is skipped and leaves no key, so readJson later leaves that field untouched
      // instead of setting it.
      if (this.inmobiAppId != null) {
        String inmobiAppIdValue = this.inmobiAppId;
        json.put(INMOBI_APP_ID.getName(), inmobiAppIdValue);
      }
      Long inmobiCacheExpireValue = this.inmobiCacheExpire;
      json.put(INMOBI_CACHE_EXPIRE.getName(), inmobiCacheExpireValue);
      Long mopubCacheExpireValue = this.mopubCacheExpire;
      json.put(MOPUB_CACHE_EXPIRE.getName(), mopubCacheExpireValue);
      if (this.clinkUrl != null) {
        String clinkUrlValue = this.clinkUrl;
        json.put(CLINK_URL.getName(), clinkUrlValue);
      }
      if (this.clinkPubid != null) {
        String clinkPubidValue = this.clinkPubid;
        json.put(CLINK_PUBID.getName(), clinkPubidValue);
      }
      if (this.clinkToken != null) {
        String clinkTokenValue = this.clinkToken;
        json.put(CLINK_TOKEN.getName(), clinkTokenValue);
      }
      Long clinkCacheExpireValue = this.clinkCacheExpire;
      json.put(CLINK_CACHE_EXPIRE.getName(), clinkCacheExpireValue);
      Boolean clinkNativeCacheEnableValue = this.clinkNativeCacheEnable;
      json.put(CLINK_NATIVE_CACHE_ENABLE.getName(), clinkNativeCacheEnableValue);
      Long clinkNativeCacheExpireValue = this.clinkNativeCacheExpire;
      json.put(CLINK_NATIVE_CACHE_EXPIRE.getName(), clinkNativeCacheExpireValue);
      Integer clinkNativeCacheCountValue = this.clinkNativeCacheCount;
      json.put(CLINK_NATIVE_CACHE_COUNT.getName(), clinkNativeCacheCountValue);
      if (this.clinkNativeCacheStrategy != null) {
        String clinkNativeCacheStrategyValue = this.clinkNativeCacheStrategy;
        json.put(CLINK_NATIVE_CACHE_STRATEGY.getName(), clinkNativeCacheStrategyValue);
      }
      Long loopmeCacheExpireValue = this.loopmeCacheExpire;
      json.put(LOOPME_CACHE_EXPIRE.getName(), loopmeCacheExpireValue);
      Long applovinCacheExpireValue = this.applovinCacheExpire;
      json.put(APPLOVIN_CACHE_EXPIRE.getName(), applovinCacheExpireValue);
      Long autoCacheDelayValue = this.autoCacheDelay;
      json.put(AUTO_CACHE_DELAY.getName(), autoCacheDelayValue);
      Long autoCacheIntervalValue = this.autoCacheInterval;
      json.put(AUTO_CACHE_INTERVAL.getName(), autoCacheIntervalValue);
      Long checkSkipCloseTimeoutValue = this.checkSkipCloseTimeout;
      json.put(CHECK_SKIP_CLOSE_TIMEOUT.getName(), checkSkipCloseTimeoutValue);
      if (this.displayioKey != null) {
        String displayioKeyValue = this.displayioKey;
        json.put(DISPLAYIO_KEY.getName(), displayioKeyValue);
      }
      if (this.displayioDeveloper != null) {
        String displayioDeveloperValue = this.displayioDeveloper;
        json.put(DISPLAYIO_DEVELOPER.getName(), displayioDeveloperValue);
      }
      if (this.displayioApp != null) {
        String displayioAppValue = this.displayioApp;
        json.put(DISPLAYIO_APP.getName(), displayioAppValue);
      }
      Long displayioCacheExpireValue = this.displayioCacheExpire;
      json.put(DISPLAYIO_CACHE_EXPIRE.getName(), displayioCacheExpireValue);
      Long appnextCacheExpireValue = this.appnextCacheExpire;
      json.put(APPNEXT_CACHE_EXPIRE.getName(), appnextCacheExpireValue);
      if (this.startappAccountId != null) {
        String startappAccountIdValue = this.startappAccountId;
        json.put(STARTAPP_ACCOUNT_ID.getName(), startappAccountIdValue);
      }
      if (this.startappAppId != null) {
        String startappAppIdValue = this.startappAppId;
        json.put(STARTAPP_APP_ID.getName(), startappAppIdValue);
      }
      Boolean startappEnableReturnAdValue = this.startappEnableReturnAd;
      json.put(STARTAPP_ENABLE_RETURN_AD.getName(), startappEnableReturnAdValue);
    } catch (Exception __e) { throw new TException(__e); }
  }
}
