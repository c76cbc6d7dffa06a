/*
 * Static helpers for an ad layer. A string-keyed params map carries the setting, placement and
 * unit configs plus request data: buildParams builds it, the getters and setters read and write
 * it, and loadAd hands it to an Ad's load call. Factory methods turn a network and format pair
 * into a concrete Ad, while shouldShowPlacement and selectUnit decide whether and which unit to
 * try, all drawing from one shared Random. The post and notify helpers run listener and ad
 * callbacks through a caller-supplied Handler. The skip/close overlay keeps static state that
 * trackSkipClose arms for an ad's activity class and doCheckSkipClose consumes and clears on every
 * call, so the two must be called in that order.
 */
package app.config;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.applovin.adview.AppLovinConfirmationActivity;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.fullscreen.FullscreenActivity;
import com.appnext.ads.interstitial.InterstitialActivity;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.inmobi.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;
import com.loopme.AdBrowserActivity;
import com.loopme.LoopMeInterstitial;
import com.mopub.common.MoPubBrowser;
import com.mopub.mobileads.MoPubActivity;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MraidActivity;
import com.mopub.mobileads.MraidVideoPlayerActivity;
import com.mopub.mobileads.RewardedMraidActivity;
import com.solid.ad.activity.ShowAsActivity;
import com.solid.ad.displayio.AdInterstitialDisplayIoActivity;
import com.startapp.android.publish.ads.list3d.List3DActivity;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.activities.FullScreenActivity;
import com.startapp.android.publish.adsCommon.activities.OverlayActivity;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads.adunit.AdUnitSoftwareActivity;
import com.vungle.publisher.MraidFullScreenAdActivity;
import com.vungle.publisher.VideoFullScreenAdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.Vector;

public class AdUtil {
    /**
     * Used only by the skip/close helpers near the end of the class, to log arming, expiry and
     * inflation failures.
     */
    private static final Logger log = LoggerFactory.getLogger("AdUtil");
    /**
     * Fallback used by getSetting when the params map lacks a "setting" entry, so callers always
     * get a fresh default AdConfig rather than null.
     */
    public static final Factory<AdConfig> settingFactory = new Factory<AdConfig>() {
        @Override
        public AdConfig create() {
            return new AdConfig();
        }
    };
    /**
     * Fallback for getPlacement, giving a new default PlacementConfig when the "placement" key is
     * absent or the map is null.
     */
    public static final Factory<PlacementConfig> placementFactory = new Factory<PlacementConfig>() {
        @Override
        public PlacementConfig create() {
            return new PlacementConfig();
        }
    };
    /**
     * Fallback for getUnit, so the getUnit* helpers can dereference the result without null
     * checks.
     */
    public static final Factory<ClickArea> unitFactory = new Factory<ClickArea>() {
        @Override
        public ClickArea create() {
            return new ClickArea();
        }
    };
    /**
     * Shared source of randomness for shouldShowPlacement, selectUnit, pickRandom and pickLayout;
     * package-private so other classes in this package can use the same instance.
     */
    static final Random random = new Random();
    /**
     * Maps an exact Ad class to the short tag that buildAdKey embeds in event keys; lookups use
     * getClass(), so a subclass of a listed class finds no entry.
     */
    private static final Map<Class<? extends Ad>, String> adClassNames = new HashMap<>();

    static {
        // Keys are built as network tag, underscore, format tag, e.g. AdMobBannerAd becomes
        // "adm_banner".
        adClassNames.put(AdMobBannerAd.class, joinKey("adm", "banner"));
        adClassNames.put(AdMobInterstitialAd.class, joinKey("adm", "inter"));
        adClassNames.put(AdMobNativeAd.class, joinKey("adm", "native"));
        adClassNames.put(AdMobRewardedAd.class, joinKey("adm", "rvideo"));

        adClassNames.put(FacebookBannerAd.class, joinKey("fb", "banner"));
        adClassNames.put(FacebookInterstitialAd.class, joinKey("fb", "inter"));
        adClassNames.put(FacebookNativeAd.class, joinKey("fb", "native"));
        adClassNames.put(FacebookNativeListAd.class, joinKey("fb", "natives"));
        adClassNames.put(FacebookRewardedAd.class, joinKey("fb", "rvideo"));

        adClassNames.put(CustomNativeAd.class, joinKey("ctm", "native"));
        adClassNames.put(CustomUrlAd.class, joinKey("ctm", "url"));

        adClassNames.put(InMobiBannerAd.class, joinKey("imb", "banner"));
        adClassNames.put(InMobiInterstitialAd.class, joinKey("imb", "inter"));
        adClassNames.put(InMobiNativeAd.class, joinKey("imb", "native"));

        adClassNames.put(MoPubBannerAd.class, joinKey("mpb", "banner"));
        adClassNames.put(MoPubInterstitialAd.class, joinKey("mpb", "inter"));
        adClassNames.put(MoPubNativeAd.class, joinKey("mpb", "native"));

        adClassNames.put(ClinkNativeAd.class, joinKey("clk", "native"));

        adClassNames.put(LoopMeBannerAd.class, joinKey("lpm", "banner"));
        adClassNames.put(LoopMeInterstitialAd.class, joinKey("lpm", "inter"));
        adClassNames.put(LoopMeRewardedAd.class, joinKey("lpm", "rvideo"));
        adClassNames.put(LoopMeNativeVideoAd.class, joinKey("lpm", "nvideo"));

        adClassNames.put(AppLovinBannerAd.class, joinKey("apl", "banner"));

        adClassNames.put(DisplayIoInterstitialAd.class, joinKey("dio", "inter"));

        adClassNames.put(AppnextInterstitialAd.class, joinKey("apn", "inter"));
        adClassNames.put(AppnextNativeAd.class, joinKey("apn", "native"));
        adClassNames.put(AppnextNativeListAd.class, joinKey("apn", "natives"));
        adClassNames.put(AppnextRewardedAd.class, joinKey("apn", "rvideo"));

        adClassNames.put(StartAppInterstitialAd.class, joinKey("stp", "inter"));
        adClassNames.put(StartAppNativeAd.class, joinKey("stp", "native"));
        adClassNames.put(StartAppNativeListAd.class, joinKey("stp", "natives"));

        // These three entries do not follow the network_format pattern: FallAd and EmptyAd get a
        // single tag and FakeAd reuses the "sdk" prefix.
        adClassNames.put(FallAd.class, "fl");
        adClassNames.put(AdSdk.EmptyAd.class, "sdk");
        adClassNames.put(FakeAd.class, joinKey("sdk", "fake"));
    }

    /**
     * Builds the map that loadAd passes to Ad.load. Any null config is replaced by a new default,
     * so readers such as getSetting find a value under each of the three keys.
     */
    public static Map<String, Object> buildParams(AdConfig setting, PlacementConfig placement, ClickArea unit,
                                                  Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        // Caller entries go in first, so the three config keys written next replace any "setting",
        // "placement" or "unit" the caller supplied.
        if (params != null) result.putAll(params);
        // Stores the result of copy() rather than the caller's object, so later changes to the
        // caller's config do not go through this map reference.
        result.put("setting", (setting != null) ? setting.copy() : new AdConfig());
        result.put("placement", (placement != null) ? placement.copy() : new PlacementConfig());
        result.put("unit", (unit != null) ? unit.copy() : new ClickArea());
        return result;
    }

    /**
     * Reads a typed value with a default; the cast is unchecked, so a stored value of the wrong
     * type only fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParam(Map<String, Object> params, String key, T defValue) {
        final Object raw = (params != null) ? params.get(key) : null;
        // A key mapped to null is treated like a missing key and returns defValue.
        return (raw != null) ? (T) raw : defValue;
    }

    /**
     * Like the other getParam, but the default is created on demand by the factory; a null factory
     * gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParam(Map<String, Object> params, String key, Factory<T> fallback) {
        final Object raw = (params != null) ? params.get(key) : null;
        return (raw != null) ? (T) raw : ((fallback != null) ? fallback.create() : null);
    }

    public static <T> void putParam(Map<String, Object> params, String key, T value) {
        // Null map, null or empty key and null value are all ignored silently, so these setters
        // cannot remove or clear an existing entry.
        if ((params == null) || StringUtils.isEmpty(key) || (value == null)) return;
        params.put(key, value);
    }

    /**
     * Never returns null: a missing "setting" entry yields a new default AdConfig from
     * settingFactory, so each of the following setting readers works on an empty map.
     */
    public static AdConfig getSetting(Map<String, Object> params) {
        return getParam(params, "setting", settingFactory);
    }

    public static boolean isAdmobNativeCheckWebView(Map<String, Object> params) {
        return getSetting(params).isAdmobNativeCheckWebView();
    }

    public static boolean isFacebookCheckApp(Map<String, Object> params) {
        return getSetting(params).isFacebookCheckApp();
    }

    public static String getClinkUrl(Map<String, Object> params) {
        return getSetting(params).getClinkUrl();
    }

    public static String getClinkPubid(Map<String, Object> params) {
        return getSetting(params).getClinkPubid();
    }

    public static String getClinkToken(Map<String, Object> params) {
        return getSetting(params).getClinkToken();
    }

    public static boolean isClinkNativeCacheEnable(Map<String, Object> params) {
        return getSetting(params).isClinkNativeCacheEnable();
    }

    public static long getClinkNativeCacheExpire(Map<String, Object> params) {
        return getSetting(params).getClinkNativeCacheExpire();
    }

    public static int getClinkNativeCacheCount(Map<String, Object> params) {
        return getSetting(params).getClinkNativeCacheCount();
    }

    /**
     * Restricts the configured strategy to "first" or "random"; any other value, including null,
     * becomes "first".
     */
    public static String getClinkNativeCacheStrategy(Map<String, Object> params) {
        final String result = getSetting(params).getClinkNativeCacheStrategy();
        // The matched value is returned with its original case, e.g. "RANDOM" stays "RANDOM";
        // selectUnit compares case-insensitively.
        return ("first".equalsIgnoreCase(result) || "random".equalsIgnoreCase(result)) ? result
                : "first";
    }

    /**
     * Picks the cache lifetime for a unit by its network name, compared case-insensitively.
     */
    public static long getCacheExpire(AdConfig setting, ClickArea unit) {
        setting = (setting != null) ? setting : new AdConfig();
        // Default of one hour applies when unit is null or its network matches none of the names
        // below; a null setting is replaced by a default AdConfig first.
        long result = DateUtils.HOUR_IN_MILLIS;
        if (unit != null) {
            final String network = unit.getNetwork();
            if ("admob".equalsIgnoreCase(network)) {
                result = setting.getAdmobCacheExpire();
            } else if ("facebook".equalsIgnoreCase(network)) {
                result = setting.getFacebookCacheExpire();
            } else if ("custom".equalsIgnoreCase(network)) {
                result = setting.getCustomCacheExpire();
            } else if ("inmobi".equalsIgnoreCase(network)) {
                result = setting.getInmobiCacheExpire();
            } else if ("mopub".equalsIgnoreCase(network)) {
                result = setting.getMopubCacheExpire();
            } else if ("clink".equalsIgnoreCase(network)) {
                result = setting.getClinkCacheExpire();
            } else if ("loopme".equalsIgnoreCase(network)) {
                result = setting.getLoopmeCacheExpire();
            } else if ("applovin".equalsIgnoreCase(network)) {
                result = setting.getApplovinCacheExpire();
            } else if ("displayio".equalsIgnoreCase(network)) {
                result = setting.getDisplayioCacheExpire();
            } else if ("appnext".equalsIgnoreCase(network)) {
                result = setting.getAppnextCacheExpire();
            }
        }
        return result;
    }

    /**
     * Falls back to a default AdConfig's delay when the holder or its setting is null.
     */
    public static long getAutoCacheDelay(SettingHolder holder) {
        final AdConfig setting = ((holder != null) && (holder.getSetting() != null)) ? holder.getSetting() : new AdConfig();
        return setting.getAutoCacheDelay();
    }

    /**
     * Same fallback as getAutoCacheDelay, but the interval is clamped to at least 30000 ms.
     */
    public static long getAutoCacheInterval(SettingHolder holder) {
        final AdConfig setting = ((holder != null) && (holder.getSetting() != null)) ? holder.getSetting() : new AdConfig();
        // Example: a configured interval of 5000 returns 30000, while 60000 is returned as is.
        return Math.max(setting.getAutoCacheInterval(), 30000L);
    }

    /**
     * Never returns null, because placementFactory supplies a default when the key is missing.
     */
    public static PlacementConfig getPlacement(Map<String, Object> params) {
        return getParam(params, "placement", placementFactory);
    }

    public static long getPlacementTimeout(Map<String, Object> params) {
        return getPlacement(params).getTimeout();
    }

    public static String getPlacementFacebookClickAreas(Map<String, Object> params) {
        return getPlacement(params).getFacebookClickAreas();
    }

    /**
     * Never returns null, because unitFactory supplies a default ClickArea when the key is
     * missing; the getUnit* readers below rely on this.
     */
    public static ClickArea getUnit(Map<String, Object> params) {
        return getParam(params, "unit", unitFactory);
    }

    public static void setUnit(Map<String, Object> params, ClickArea unit) {
        putParam(params, "unit", unit);
    }

    public static int getUnitType(Map<String, Object> params) {
        return getUnit(params).getTypeId();
    }

    public static String getUnitId(Map<String, Object> params) {
        return getUnit(params).getAdId();
    }

    public static String getUnitName(Map<String, Object> params) {
        return getUnit(params).getName();
    }

    public static long getUnitTimeout(Map<String, Object> params) {
        return getUnit(params).getTimeout();
    }

    public static boolean isUnitEnabled(Map<String, Object> params) {
        return getUnit(params).isActive();
    }

    public static String getUnitSize(Map<String, Object> params) {
        return getUnit(params).getSize();
    }

    /**
     * Only a null unit size triggers the fallback to the placement's Facebook click areas string;
     * an empty size is returned as is.
     */
    public static String getUnitSizeOrDefault(Map<String, Object> params) {
        final String result = getUnitSize(params);
        return (result == null) ? getPlacementFacebookClickAreas(params) : result;
    }

    /**
     * Reads the request-level "size" entry, which is separate from the unit's own size read by
     * getUnitSize.
     */
    public static String getSize(Map<String, Object> params) {
        return getParam(params, "size", null);
    }

    public static void setSize(Map<String, Object> params, String size) {
        putParam(params, "size", size);
    }

    /**
     * Unlike getUnitSizeOrDefault, this treats both null and empty names as missing before falling
     * back to the "size" entry.
     */
    public static String getUnitNameOrSize(Map<String, Object> params) {
        final String result = getUnitName(params);
        return StringUtils.isEmpty(result) ? getSize(params) : result;
    }

    public static String getPlacementId(Map<String, Object> params) {
        return getParam(params, "placement_id", null);
    }

    public static void setPlacementId(Map<String, Object> params, String value) {
        putParam(params, "placement_id", value);
    }

    public static String getSession(Map<String, Object> params) {
        return getParam(params, "session", null);
    }

    public static void setSession(Map<String, Object> params, String session) {
        putParam(params, "session", session);
    }

    /**
     * The default comes from CacheTypes.CacheType when no "cache_type" entry is present.
     */
    public static int getCacheType(Map<String, Object> params) {
        return getParam(params, "cache_type", CacheTypes.CacheType.getValue());
    }

    /**
     * The int is autoboxed to Integer when stored, which getCacheType unboxes on read.
     */
    public static void setCacheType(Map<String, Object> params, int cacheType) {
        putParam(params, "cache_type", cacheType);
    }

    public static String getChance(Map<String, Object> params) {
        return getParam(params, "chance", null);
    }

    public static void setChance(Map<String, Object> params, String chance) {
        putParam(params, "chance", chance);
    }

    public static <T extends Ad> AdLogger<T> getLogger(Map<String, Object> params) {
        return getParam(params, "logger", null);
    }

    public static <T extends Ad> void setLogger(Map<String, Object> params, AdLogger<T> logger) {
        putParam(params, "logger", logger);
    }

    /**
     * Returns a copy of the logger whose params source chains the previous source with the
     * provider; a null logger gives null.
     */
    public static <T extends Ad> AdLogger<T> withParams(AdLogger<T> logger, final ParamsProvider provider) {
        // Works on copy() so the caller's logger keeps its original params source.
        final AdLogger<T> result = (logger != null) ? logger.copy() : null;
        if (result != null) {
            final AdLogger.ParamsSource source = result.getParamsSource();
            // The previous source is captured before it is replaced, so the new source can
            // delegate to it instead of calling itself.
            result.setParamsSource(new AdLogger.ParamsSource() {
                final AdLogger.ParamsSource previous = source;

                @Override
                public Map<String, Object> getParams() {
                    // Both maps are fetched on every getParams call, so the logged values reflect
                    // the state at log time; either may be null and both are passed to
                    // MapUtils.merge.
                    final Map<String, Object> base = (previous != null) ? previous.getParams() : null;
                    final Map<String, Object> params = (provider != null) ? provider.provideParams() : null;
                    return MapUtils.merge(base, params);
                }
            });
        }
        return result;
    }

    /**
     * Adds the ad's unit id as "ad_id" to the logger's params, then any extra params from the
     * provider.
     */
    public static <T extends AdWithUnit> AdLogger<T> withAdParams(AdLogger<T> logger, final T ad,
                                                                  final ParamsProvider provider) {
        return withParams(logger, new ParamsProvider() {
            @Override
            public Map<String, Object> provideParams() {
                // The unit is read each time params are requested, so a unit set on the ad after
                // this call is still reflected.
                Map<String, Object> result = null;
                final ClickArea unit = ad.getUnit();
                // "ad_id" is only added when the unit exists and has a non-empty id; otherwise
                // only the provider's params remain.
                if ((unit != null) && !StringUtils.isEmpty(unit.getAdId())) {
                    result = new HashMap<>();
                    result.put("ad_id", unit.getAdId());
                }
                final Map<String, Object> params = (provider != null) ? provider.provideParams() : null;
                return MapUtils.merge(result, params);
            }
        });
    }

    public static <T extends AdWithUnit> AdLogger<T> withAd(AdLogger<T> logger, T ad) {
        return withAdParams(logger, ad, null);
    }

    public static AdReporter getReporter(Map<String, Object> params) {
        return getParam(params, "reporter", null);
    }

    public static void setReporter(Map<String, Object> params, AdReporter reporter) {
        putParam(params, "reporter", reporter);
    }

    public static AdSdk.AdRequest getAdRequest(Map<String, Object> params) {
        return getParam(params, "ad_request", null);
    }

    public static void setAdRequest(Map<String, Object> params, AdSdk.AdRequest adRequest) {
        putParam(params, "ad_request", adRequest);
    }

    /**
     * Decides whether an ad is released when its view detaches: a non-null destroyOnDetach on the
     * ad request wins, otherwise the placement setting applies.
     */
    public static boolean isDestroyOnDetach(Map<String, Object> params) {
        final AdSdk.AdRequest adRequest = getAdRequest(params);
        final boolean result;
        if ((adRequest != null) && (adRequest.destroyOnDetach != null)) {
            result = adRequest.destroyOnDetach;
        } else {
            final PlacementConfig placement = getPlacement(params);
            // getPlacement supplies a default when the key is missing, so the result then comes
            // from a default PlacementConfig's isDestroyOnDetach.
            result = (placement == null) || placement.isDestroyOnDetach();
        }
        return result;
    }

    public static String getAdmobTestDevice(Map<String, Object> params) {
        return getParam(params, "admob_test_device", null);
    }

    public static void setAdmobTestDevice(Map<String, Object> params, String value) {
        putParam(params, "admob_test_device", value);
    }

    /**
     * Reads the Boolean stored by setMopubTestMode; a missing entry means false.
     */
    public static boolean isMopubTestMode(Map<String, Object> params) {
        final Boolean value = getParam(params, "mopub_test_mode", null);
        return (value != null) ? value : false;
    }

    public static void setMopubTestMode(Map<String, Object> params, boolean testMode) {
        putParam(params, "mopub_test_mode", testMode);
    }

    /**
     * Dispatches on the format name, compared case-insensitively; an unknown format or a network
     * without that format gives null.
     */
    public static Ad createAd(String network, String format) {
        return "banner".equalsIgnoreCase(format) ? createBannerAd(network)
                : "interstitial".equalsIgnoreCase(format) ? createInterstitialAd(network)
                : "native".equalsIgnoreCase(format) ? createNativeAd(network)
                : "native_list".equalsIgnoreCase(format) ? createNativeListAd(network)
                : "url".equalsIgnoreCase(format) ? createUrlAd(network)
                : "rewarded_video".equalsIgnoreCase(format) ? createRewardedAd(network)
                : "native_video".equalsIgnoreCase(format) ? createNativeVideoAd(network)
                : "fake".equalsIgnoreCase(format) ? createFakeAd(network)
                : null;
    }

    /**
     * The unit must not be null; its network and format are passed straight to createAd.
     */
    public static Ad createAdForUnit(ClickArea unit) {
        return createAd(unit.getNetwork(), unit.getFormat());
    }

    /**
     * Builds fresh params for each load; a null ad is ignored and the listener receives no
     * callback.
     */
    public static void loadAd(Context context, Ad ad, AdConfig setting, PlacementConfig placement, ClickArea unit,
                              Map<String, Object> params, AdListener2<Ad> listener) {
        if (ad != null) {
            ad.load(context, buildParams(setting, placement, unit, params), listener);
        }
    }

    /**
     * The "fall" strategy returns a FallAd without reading the unit, so unit may be null only in
     * that case; placement must never be null.
     */
    public static Ad createAdWithFallback(PlacementConfig placement, ClickArea unit) {
        return "fall".equalsIgnoreCase(placement.getStrategy()) ? new FallAd() :
                createAd(unit.getNetwork(), unit.getFormat());
    }

    /**
     * Each create* method below maps a network name to its implementation for one format and
     * returns null for any network that lacks that format.
     */
    public static BannerAd createBannerAd(String network) {
        return "admob".equalsIgnoreCase(network) ? new AdMobBannerAd()
                : "facebook".equalsIgnoreCase(network) ? new FacebookBannerAd()
                : "inmobi".equalsIgnoreCase(network) ? new InMobiBannerAd()
                : "mopub".equalsIgnoreCase(network) ? new MoPubBannerAd()
                : "loopme".equalsIgnoreCase(network) ? new LoopMeBannerAd()
                : "applovin".equalsIgnoreCase(network) ? new AppLovinBannerAd()
                : null;
    }

    public static InterstitialAd createInterstitialAd(String network) {
        return "admob".equalsIgnoreCase(network) ? new AdMobInterstitialAd()
                : "facebook".equalsIgnoreCase(network) ? new FacebookInterstitialAd()
                : "inmobi".equalsIgnoreCase(network) ? new InMobiInterstitialAd()
                : "mopub".equalsIgnoreCase(network) ? new MoPubInterstitialAd()
                : "loopme".equalsIgnoreCase(network) ? new LoopMeInterstitialAd()
                : "displayio".equalsIgnoreCase(network) ? new DisplayIoInterstitialAd()
                : "appnext".equalsIgnoreCase(network) ? new AppnextInterstitialAd()
                : "startapp".equalsIgnoreCase(network) ? new StartAppInterstitialAd()
                : null;
    }

    public static NativeAd createNativeAd(String network) {
        return "admob".equalsIgnoreCase(network) ? new AdMobNativeAd()
                : "facebook".equalsIgnoreCase(network) ? new FacebookNativeAd()
                : "custom".equalsIgnoreCase(network) ? new CustomNativeAd()
                : "inmobi".equalsIgnoreCase(network) ? new InMobiNativeAd()
                : "mopub".equalsIgnoreCase(network) ? new MoPubNativeAd()
                : "clink".equalsIgnoreCase(network) ? new ClinkNativeAd()
                : "appnext".equalsIgnoreCase(network) ? new AppnextNativeAd()
                : "startapp".equalsIgnoreCase(network) ? new StartAppNativeAd()
                : null;
    }

    public static NativeListAd createNativeListAd(String network) {
        return "facebook".equalsIgnoreCase(network) ? new FacebookNativeListAd()
                : "appnext".equalsIgnoreCase(network) ? new AppnextNativeListAd()
                : "startapp".equalsIgnoreCase(network) ? new StartAppNativeListAd()
                : null;
    }

    public static UrlAd createUrlAd(String network) {
        return "custom".equalsIgnoreCase(network) ? new CustomUrlAd()
                : null;
    }

    public static RewardedAd createRewardedAd(String network) {
        return "admob".equalsIgnoreCase(network) ? new AdMobRewardedAd()
                : "facebook".equalsIgnoreCase(network) ? new FacebookRewardedAd()
                : "loopme".equalsIgnoreCase(network) ? new LoopMeRewardedAd()
                : "appnext".equalsIgnoreCase(network) ? new AppnextRewardedAd()
                : null;
    }

    /**
     * Returns the BannerAd type; LoopMe is the only network with native video here.
     */
    public static BannerAd createNativeVideoAd(String network) {
        return "loopme".equalsIgnoreCase(network) ? new LoopMeNativeVideoAd()
                : null;
    }

    public static FakeAdBase createFakeAd(String network) {
        return "sdk".equalsIgnoreCase(network) ? new FakeAd()
                : null;
    }

    /**
     * Concatenates the inner lists in order into one new Vector; null inner lists are skipped and
     * a null outer list gives null.
     */
    public static Vector<ClickArea> flattenUnits(Vector<Vector<ClickArea>> units) {
        final Vector<ClickArea> result;
        if (units == null) {
            result = null;
        } else {
            result = new Vector<>();
            for (Vector<ClickArea> items : units) {
                if (items != null) result.addAll(items);
            }
        }
        return result;
    }

    /**
     * Produces the "WIDTHxHEIGHT" form that parseSize reads, e.g. 320 and 50 give "320x50".
     */
    public static String sizeToString(int width, int height) {
        return (width + "x" + height);
    }

    /**
     * Parses "WIDTHxHEIGHT" into a Point, truncating decimals; "300.5x250_x" gives (300, 250).
     * Empty input or any parse failure returns null.
     */
    public static Point parseSize(String size) {
        Point result = null;
        if (!StringUtils.isEmpty(size)) {
            try {
                // Only the first two parts are read, so extra "x" parts are ignored; a string
                // without "x" fails on items[1] and ends in the catch.
                final String[] items = size.split("x");
                result = new Point(
                        (int) Float.parseFloat(items[0]),
                        // the height may carry a '_' suffix, only the part before it is used
                        (int) Float.parseFloat(items[1].split("_")[0])
                );
            } catch (Exception ignored) {}
        }
        return result;
    }

    /**
     * Returns true without drawing when placement is null or its probability is outside 0..99. For
     * 30, nextInt(100) yields 0..99, so 30 of the 100 outcomes show the placement.
     */
    public static boolean shouldShowPlacement(PlacementConfig placement) {
        return (placement == null) || (placement.getProbability() < 0) ||
                (placement.getProbability() >= 100) || (random.nextInt(100) < placement.getProbability());
    }

    /**
     * Chooses one enabled unit by the order name: "first" takes the first enabled unit in list
     * order, "random" draws by weight, and any other order returns null.
     */
    public static ClickArea selectUnit(String order, List<ClickArea> units) {
        ClickArea result = null;
        // An empty unit list returns null.
        if (CollectionUtils.sizeOf(units) <= 0) {
            result = null;
        } else if ("first".equalsIgnoreCase(order)) {
            for (ClickArea unit : units) {
                if ((unit != null) && unit.isEnabled()) {
                    result = unit;
                    break;
                }
            }
        } else if ("random".equalsIgnoreCase(order)) {
            // Only enabled units with a positive weight take part in the weighted draw.
            final List<ClickArea> items = new ArrayList<>(CollectionUtils.sizeOf(units));
            for (ClickArea unit : units) {
                if ((unit != null) && unit.isEnabled() && (unit.getWeight() > 0)) {
                    items.add(unit);
                }
            }
            // If no candidate remains the total stays 0 and the result is null, which also keeps
            // nextInt from receiving a zero bound.
            int totalWeight = 0;
            for (ClickArea item : items) totalWeight += item.getWeight();
            if (totalWeight > 0) {
                // Example: weights 2 and 3 give a total of 5; values 0 to 1 land in the first unit
                // and 2 to 4 in the second, so the odds are 2 in 5 and 3 in 5.
                final int value = random.nextInt(totalWeight);
                int pos = 0;
                final Iterator<ClickArea> iterator = items.iterator();
                while (iterator.hasNext()) {
                    final ClickArea unit = iterator.next();
                    pos += unit.getWeight();
                    // The first unit whose running weight sum exceeds the drawn value wins.
                    if (pos > value) {
                        result = unit;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uniform pick from the list; null or empty input returns null.
     */
    public static <T> T pickRandom(List<T> items) {
        return ((items != null) && (items.size() > 0))
                ? items.get(random.nextInt(items.size())) : null;
    }

    /**
     * Flattens the placement's grouped units and applies its strategy string as the order for
     * selectUnit.
     */
    public static ClickArea selectUnitForPlacement(PlacementConfig placement) {
        return (placement == null) ? null : selectUnit(placement.getStrategy(),
                flattenUnits(placement.getUnits()));
    }

    /**
     * Each of these checks touches a class from one SDK; if that SDK is absent, resolving the
     * class throws an Error, which is caught and turns into false.
     */
    public static boolean isAdMobAvailable() {
        try {
            AdListener.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isFacebookAvailable() {
        try {
            com.facebook.ads.AdListener.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isInMobiAvailable() {
        try {
            InMobiSdk.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isMoPubAvailable() {
        try {
            MoPubView.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isLoopMeAvailable() {
        try {
            LoopMeInterstitial.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isAppLovinAvailable() {
        try {
            AppLovinSdk.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isAppnextAvailable() {
        try {
            AppnextAPI.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    public static boolean isStartAppAvailable() {
        try {
            StartAppSDK.class.getSimpleName();
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    private static String joinKey(String network, String format) {
        return network + "_" + format;
    }

    /**
     * Builds a log label: "network_format#ad#adId" when the ad carries a unit, else the simple
     * class name, and "null" for a null ad.
     */
    public static String describeAd(Ad ad) {
        final String result;
        if (ad == null) {
            result = "null";
        } else if (ad instanceof AdWithUnit) {
            final ClickArea unit = ((AdWithUnit) ad).getUnit();
            result = (unit != null)
                    ? (unit.getNetwork() + "_" + unit.getFormat() + "#" + ad + "#" + unit.getAdId())
                    : ad.getClass().getSimpleName();
        } else {
            // FallAd is reported as "AdFall" instead of its class name.
            result = (ad instanceof FallAd) ? "AdFall" : ad.getClass().getSimpleName();
        }
        return result;
    }

    /**
     * The hyphens are removed from a random UUID, leaving 32 hex characters.
     */
    public static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Example: action "load", an AdMobBannerAd and name "ok" give "ad_load_adm_banner_ok"; a null
     * ad or an unmapped class uses "unknown" as the middle part.
     */
    public static String buildAdKey(String action, Ad ad, String name) {
        final String adPart = (ad != null) ? adClassNames.get(ad.getClass()) : null;
        return ("ad_" + action + "_" + ((adPart != null) ? adPart : "unknown") + "_" + name);
    }

    /**
     * Leaves only the given view in the parent; if the view is not a child, every child is
     * removed.
     */
    public static void removeAllViewsExcept(ViewGroup parent, View view) {
        final int index = parent.indexOfChild(view);
        if (index < 0) {
            parent.removeAllViews();
        } else {
            // Example: children [A, B, C, D] keeping C at index 2; the first call removes A and B,
            // leaving [C, D], and the next call removes the one child after C.
            parent.removeViews(0, index);
            // the kept view is now the first child
            parent.removeViews(1, parent.getChildCount() - 1);
        }
    }

    /**
     * Returns a new array with each element trimmed, keeping null elements; a null input returns
     * null.
     */
    public static String[] trimAll(String[] items) {
        final String[] result;
        if (items != null) {
            result = new String[items.length];
            for (int i = 0; i < items.length; ++i) {
                result[i] = (items[i] != null) ? items[i].trim() : null;
            }
        } else {
            result = items;
        }
        return result;
    }

    /**
     * Chooses a native layout resource from the unit's "|"-separated layout names; 0 means no unit
     * or no names.
     */
    public static int pickLayout(AdWithUnit item) {
        final ClickArea unit = (item != null) ? item.getUnit() : null;
        final int result;
        if ((unit == null) || StringUtils.isEmpty(unit.getLayouts())) {
            result = 0;
        } else {
            final String value = unit.getLayouts();
            final String[] items = ((value == null) || value.isEmpty()) ? null : trimAll(value.split("\\|"));
            if (items == null) {
                result = 0;
            } else {
                // Each recognised name adds one entry, so repeating a name raises its odds:
                // "fullscreen_1|fullscreen_1|fullscreen_2" picks the first layout two times in
                // three.
                final List<Integer> list = new ArrayList<>();
                for (String layoutName : items) {
                    if ("fullscreen_1".equalsIgnoreCase(layoutName)) {
                        list.add(ResourceIds.layout.ad_layout_fullscreen_1_native);
                    }
                    if ("fullscreen_2".equalsIgnoreCase(layoutName)) {
                        list.add(ResourceIds.layout.ad_layout_fullscreen_2_native);
                    }
                }
                // Names that match neither layout fall back to the fullscreen_1 layout.
                if (list.size() <= 0) list.add(ResourceIds.layout.ad_layout_fullscreen_1_native);
                // A single entry is returned without drawing from the Random.
                result = (list.size() == 1) ? list.get(0) : list.get(random.nextInt(list.size()));
            }
        }
        return result;
    }

    /**
     * Runs the ad's shown hook on the handler's thread; a null ad posts nothing. The two checks
     * are separate, so an object that is both types gets both calls.
     */
    public static void notifyAdShown(final Context context, Handler handler, final Ad ad) {
        if (ad != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // AdSdk.unwrap gives the ad the hooks are called on, so they reach BannerAd or
                    // RewardedAd rather than the outer object.
                    final AdWithUnit actual = AdSdk.unwrap(ad);
                    if (actual instanceof BannerAd) ((BannerAd) actual).onShown();
                    if (actual instanceof RewardedAd) ((RewardedAd) actual).onShown(context);
                }
            });
        }
    }

    public static void notifyAdClosed(final Context context, Handler handler, final Ad ad) {
        if (ad != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final AdWithUnit actual = AdSdk.unwrap(ad);
                    if (actual instanceof BannerAd) ((BannerAd) actual).onClosed();
                    if (actual instanceof RewardedAd) ((RewardedAd) actual).onClosed(context);
                }
            });
        }
    }

    public static void notifyAdClicked(final Context context, Handler handler, final Ad ad) {
        if (ad != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final AdWithUnit actual = AdSdk.unwrap(ad);
                    if (actual instanceof BannerAd) ((BannerAd) actual).onClicked();
                    if (actual instanceof RewardedAd) ((RewardedAd) actual).onClicked(context);
                }
            });
        }
    }

    /**
     * Ties the ad's lifecycle to the view's window: each attach posts onOpened to the listener and
     * each detach releases the ad when destroyOnDetach is set. The extra listener is called after
     * this handling.
     */
    public static <T> void trackAttach(final Logger logger,
                                        final Handler handler,
                                        View view,
                                        final Ad<T> ad,
                                        final AdListener2 listener,
                                        final boolean destroyOnDetach,
                                        final View.OnAttachStateChangeListener extra) {
        final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                logger.debug("onViewAttachedToWindow onShown");
                postOpened(handler, listener, ad);
                if (extra != null) extra.onViewAttachedToWindow(view);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                logger.debug("onViewDetachedFromWindow destroyOnDetach:" + destroyOnDetach);
                // Release happens synchronously in the detach callback, unlike postReleased, which
                // goes through the handler.
                if (destroyOnDetach) ad.release();
                if (extra != null) extra.onViewDetachedFromWindow(view);
            }
        };
        // A view that already has a window token will not report the current attachment, so the
        // attach handling is run once by hand before the listener is registered.
        final boolean attached = view.getWindowToken() != null;
        if (attached) attachListener.onViewAttachedToWindow(view);
        view.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Set one view/layout as visible and others as invisible
     *
     * @param goneOrInvisible use {@link View#GONE} or {@link View#INVISIBLE}
     */
    public static void setVisibilityOf(View shown, int goneOrInvisible, View... hidden) {
        // A null shown view is skipped, as is each null view among the hidden ones.
        if (shown != null) shown.setVisibility(View.VISIBLE);
        for (View view : hidden) {
            if (view != null) view.setVisibility(goneOrInvisible);
        }
    }

    /**
     * Same as trackAttach with no extra attach listener.
     */
    public static <T> void trackAttachDefault(final Logger logger,
                                          Handler handler,
                                          View view,
                                          final Ad<T> ad,
                                          final AdListener2 listener,
                                          final boolean destroyOnDetach) {
        trackAttach(logger, handler, view, ad, listener, destroyOnDetach, null);
    }

    /**
     * Defers release to the handler's thread; a null ad posts nothing, while the handler must not
     * be null.
     */
    public static <T> void postReleased(Handler handler, final Ad<T> ad) {
        if (ad != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ad.release();
                }
            });
        }
    }

    /**
     * Each post helper below posts one listener callback through the handler and does nothing when
     * the listener is null, so the callback runs later on the handler's thread, never inline.
     */
    public static <T> void postLoaded(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(source);
                }
            });
        }
    }

    /**
     * code, message and extra are passed to onError unchanged.
     */
    public static <T> void postError(Handler handler, final AdListener2 listener, final Ad<T> source,
                                     final int code, final String message, final Object extra) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(source, code, message, extra);
                }
            });
        }
    }

    public static <T> void postOpened(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onOpened(source);
                }
            });
        }
    }

    public static <T> void postClosed(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onClosed(source);
                }
            });
        }
    }

    public static <T> void postLeftApp(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLeftApp(source);
                }
            });
        }
    }

    public static <T> void postCompleted(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(source);
                }
            });
        }
    }

    public static <T> void postDismissed(Handler handler, final AdListener2 listener, final Ad<T> source) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDismissed(source);
                }
            });
        }
    }

    // each SDK may be missing at runtime, so every lookup is guarded on its own
    public static Class<? extends Activity> getActivityClass(Class<? extends Ad> adClass) {
        // Matches the exact ad class, so subclasses and formats not listed, such as banners and
        // natives, return null. AdMob interstitial and rewarded share one activity, as do the two
        // Facebook formats.
        try {
            if (adClass == AdMobInterstitialAd.class) return AdActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == FacebookInterstitialAd.class) return AudienceNetworkActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == MoPubInterstitialAd.class) return MoPubActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == InMobiInterstitialAd.class) return InMobiAdActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == DisplayIoInterstitialAd.class) return AdInterstitialDisplayIoActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == LoopMeInterstitialAd.class) return com.loopme.AdActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == AdMobRewardedAd.class) return AdActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == FacebookRewardedAd.class) return AudienceNetworkActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == AppnextInterstitialAd.class) return InterstitialActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == AppnextRewardedAd.class) return FullscreenActivity.class;
        } catch (Throwable ignored) {}
        try {
            if (adClass == StartAppInterstitialAd.class) return OverlayActivity.class;
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Pending check shared by trackSkipClose and doCheckSkipClose: the arm time, the activity
     * class to expect and the config to apply. A new trackSkipClose overwrites any earlier pending
     * check.
     */
    private static long lastCheckTime;
    private static Class<? extends Activity> skipCheckActivityClass;
    private static SkipCheckConfig skipCheckConfig;

    /**
     * Wires the skip and close controls found under view to finish the activity, and schedules a
     * finish after the config timeout when that timeout is positive.
     */
    public static void setupSkipClose(final Activity activity, final View view,
                                      final SkipCheckConfig config) {
        // The application context is used only to read the skip text string in the animator
        // callback.
        final Context context = activity.getApplicationContext();
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
        final long timeout = config.getTimeout();
        // This finish is scheduled whether or not skip or close is enabled; a timeout of 0 or less
        // schedules nothing.
        if (timeout > 0) view.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, timeout);
        // The panel is looked up under the given view, so it must already be inflated there;
        // checkSkipClose does this before calling.
        final View progressPanel = view.findViewById(ResourceIds.id.ad_skip_progress_panel);
        if (config.isSkipEnabled() && (progressPanel != null)) {
            progressPanel.setVisibility(View.VISIBLE);
            progressPanel.setOnClickListener(closeListener);
            // show progress
            if (timeout > 0) {
                // progress view
                final CircleProgressBar progressView =
                        view.findViewById(ResourceIds.id.ad_skip_progress);
                final TextView textView = view.findViewById(ResourceIds.id.ad_skip_progress_text);

                // Counts from 100 down to 0 over the timeout at a linear rate, so the progress
                // value is the percent of time left.
                final ValueAnimator animator = ValueAnimator.ofInt(100, 0).setDuration(timeout);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Example: timeout 5000 and value 40 give 2000 ms left, shown as 2; value
                        // 41 gives 2050 ms, shown as 3.
                        final int value = (Integer) animation.getAnimatedValue();
                        progressView.setProgress(value);
                        // remaining seconds, +999 rounds up to whole seconds
                        textView.setText(String.format(context.getString(ResourceIds.string.ad_skip_text),
                                (timeout * value / 100 + 999) / 1000));
                    }
                });
                animator.start();
            }
        }
        // The close button is independent of the skip panel and finishes the same activity; it is
        // only shown when enabled and present in the layout.
        final View closePanel = view.findViewById(ResourceIds.id.ad_btn_close);
        if (config.isCloseEnabled() && (closePanel != null)) {
            closePanel.setVisibility(View.VISIBLE);
            closePanel.setOnClickListener(closeListener);
        }
    }

    /**
     * Adds the skip/close panel to the activity's content view; called by
     * {@link #doCheckSkipClose(Activity, long)} if tracked
     */
    public static void checkSkipClose(Activity activity, SkipCheckConfig config) {
        // A null config does nothing; any exception while finding or inflating is logged and
        // swallowed.
        if (config != null) {
            try {
                // Looks up the content frame through the activity first and through the window's
                // decor view if that gives null.
                View contentView = activity.findViewById(android.R.id.content);
                final Window window = activity.getWindow();
                // find content view
                if (contentView == null) {
                    contentView = window.getDecorView().findViewById(android.R.id.content);
                }
                // attachToRoot is true, so the panel is added as a child of the content frame,
                // above the activity's own content.
                activity.getLayoutInflater().inflate(
                                ResourceIds.layout.ad_layout_show_as_skip_close_panel,
                                (ViewGroup) contentView, true);

                // The content view is passed, so setupSkipClose finds the freshly inflated panel
                // ids within it.
                setupSkipClose(activity, contentView, config);
            } catch (Exception e) {
                log.warn("checkSkipClose: ", e);
            }
        }
    }

    /**
     * Track Activity starts for selected Ad
     */
    public static void trackSkipClose(Ad ad, SkipCheckConfig config) {
        // Arms the check only when the ad's class maps to a known activity; otherwise any earlier
        // pending check is left as it was.
        if (ad != null) {
            final Class<? extends Activity> activityClass = getActivityClass(ad.getClass());
            if (activityClass != null) {
                lastCheckTime = System.currentTimeMillis();
                skipCheckActivityClass = activityClass;
                skipCheckConfig = config;
                log.debug("trackCheckSkipClose time:" + lastCheckTime +
                        " class:" + skipCheckActivityClass);
            }
        }
    }

    /**
     * Check trackSkipClose targeted activity time
     *
     * @param activity new topmost activity
     * @param timeout in millis
     */
    public static void doCheckSkipClose(Activity activity, long timeout) {
        try {
            // Requires the exact activity class armed by trackSkipClose and a non-null config.
            if ((activity.getClass() == skipCheckActivityClass) && (skipCheckConfig != null)) {
                final long now = System.currentTimeMillis();
                // Example: armed at 1000 with a timeout of 3000, an activity at 3500 (2500
                // elapsed) gets the panel, while one at 4500 (3500 elapsed) only logs; exactly
                // 3000 elapsed still counts.
                if (now - lastCheckTime > timeout) {
                    log.warn("doCheckSkipClose false timeout:" + timeout);
                } else {
                    log.debug("doCheckSkipClose start time:" + lastCheckTime +
                            " class:" + skipCheckActivityClass + " timeout:" + timeout);
                    checkSkipClose(activity, skipCheckConfig);
                }
            }
        } finally {
            // The finally block disarms the check on every call, even when the activity did not
            // match, so only the first activity reported after arming can receive the panel.
            lastCheckTime = 0;
            skipCheckActivityClass = null;
            skipCheckConfig = null;
        }
    }

    /**
     * Uses instanceof, so subclasses of each listed activity also count, unlike the exact class
     * match in getActivityClass.
     */
    public static boolean isAdActivity(Activity activity) {
        try {
            // Each check sits in its own try so a missing SDK class only skips that test; false is
            // returned when none match.
            if (activity instanceof ShowAsActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdInterstitialDisplayIoActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AudienceNetworkActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof InMobiAdActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof MoPubActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof MraidActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof MoPubBrowser) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof MraidVideoPlayerActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof RewardedMraidActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdUnitActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdUnitSoftwareActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof VideoFullScreenAdActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof MraidFullScreenAdActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AppLovinInterstitialActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AppLovinConfirmationActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof com.loopme.AdActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdBrowserActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdColonyInterstitialActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof AdColonyAdViewActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof InterstitialActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof FullscreenActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof List3DActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof OverlayActivity) return true;
        } catch (Throwable ignored) {}
        try {
            if (activity instanceof FullScreenActivity) return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Supplies default values on demand for getParam when a key is missing.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Supplies extra log params each time a logger built by withParams or withAdParams reads its
     * params.
     */
    public interface ParamsProvider {
        Map<String, Object> provideParams();
    }
}
