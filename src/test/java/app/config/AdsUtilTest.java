package app.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.obvivik.booster.security.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric tests for AdUtil's helpers, from params maps and unit selection through ad creation,
 * fallback loading, listener callbacks, attach tracking, size parsing and ad-activity checks.
 * Callbacks reach a proxy listener that appends one string per call to events. Work posted to the
 * main-looper handler runs only when idle() drains the looper. Assertions made before idle()
 * therefore see only synchronous calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the proxy listener and the anonymous Ad in trackAttach; JUnit creates a new
     * instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /** Records "onX:AdClass[:code]" per callback. */
    @SuppressWarnings("unchecked")
    private final AdListener2<Ad> listener = (AdListener2<Ad>) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdListener2.class}, (proxy, method, args) -> {
                // args[0] is the ad, and an anonymous class has an empty simple name, which is why
                // trackAttach expects "onOpened:"; in onError args[1] is the code, for example 9
                // from postError.
                events.add(method.getName() + ":" + args[0].getClass().getSimpleName()
                        + (args.length > 1 ? ":" + args[1] : ""));
                return null;
            });

    /**
     * The JSON in these tests uses single quotes, which org.json's parser accepts as string
     * delimiters.
     */
    private static ClickArea unit(String json) throws Exception {
        ClickArea unit = new ClickArea();
        unit.readJson(new JSONObject(json));
        return unit;
    }

    private static PlacementConfig placement(String json) throws Exception {
        PlacementConfig placement = new PlacementConfig();
        placement.readJson(new JSONObject(json));
        return placement;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paramsMap() throws Exception {
        // The explicit unit wins over the blank ClickArea in the "unit" entry of the extra map, so
        // the id is "id-1"; "session" comes from the extras.
        Map<String, Object> params = AdUtil.buildParams(null, null, unit("{'ad_id':'id-1'}"),
                Map.of("unit", new ClickArea(), "session", "s1"));
        assertEquals("id-1", AdUtil.getUnitId(params));
        // Setting a null session leaves the earlier "s1" in place.
        AdUtil.setSession(params, null);
        assertEquals("s1", AdUtil.getSession(params));
        // No cache type was given, so the result equals the value of CacheTypes.CacheType.
        assertEquals(CacheTypes.CacheType.getValue(), AdUtil.getCacheType(params));
    }

    @Test
    public void selectionBranches() throws Exception {
        // A fixed seed on AdUtil's shared Random makes the weighted draws below repeat from run to
        // run.
        AdUtil.random.setSeed(7);
        ClickArea off = unit("{'name':'off','enable':false,'weight':50}");
        ClickArea heavy = unit("{'name':'heavy','weight':3}");
        ClickArea light = unit("{'name':'light','weight':1}");
        ClickArea zero = unit("{'name':'zero','weight':0}");
        // A null entry, a disabled unit and a zero-weight unit are mixed in with two usable units,
        // so each selection path must skip them.
        List<ClickArea> units = Arrays.asList(null, off, heavy, light, zero);
        // "FIRST" returns heavy, the first entry that is non-null and enabled, even though off
        // comes before it with the largest weight.
        assertSame(heavy, AdUtil.selectUnit("FIRST", units));
        Map<String, Integer> counts = new HashMap<>();
        // Weights 3 and 1 give expected counts of 300 and 100 in 400 draws; only heavy and light
        // ever appear, so a zero weight is never drawn.
        for (int i = 0; i < 400; i++) counts.merge(AdUtil.selectUnit("random", units).getName(), 1, Integer::sum);
        assertEquals(2, counts.size());
        assertTrue(counts.get("heavy") > 2 * counts.get("light") && counts.get("light") > 50);
        // With no enabled unit of positive weight, "random" returns null; an unknown strategy name
        // also returns null.
        assertNull(AdUtil.selectUnit("random", Arrays.asList(off, zero)));
        assertNull(AdUtil.selectUnit("other", units));

        // probability is a percentage: 0 never shows, 30 shows about 300 times in 1000 (the bounds
        // allow 70 either way), and 100 always shows.
        int shown0 = 0, shown30 = 0;
        for (int i = 0; i < 1000; i++) {
            if (AdUtil.shouldShowPlacement(placement("{'probability':0}"))) shown0++;
            if (AdUtil.shouldShowPlacement(placement("{'probability':30}"))) shown30++;
        }
        assertEquals(0, shown0);
        assertTrue(shown30 > 230 && shown30 < 370);
        assertTrue(AdUtil.shouldShowPlacement(placement("{'probability':100}")));
    }

    @Test
    public void createAdAndKeyForEveryPair() {
        // each ad class has its own key
        String pairs = "admob banner adm_banner,facebook banner fb_banner,inmobi banner imb_banner,"
                + "mopub banner mpb_banner,loopme banner lpm_banner,applovin banner apl_banner,"
                + "admob interstitial adm_inter,facebook interstitial fb_inter,inmobi interstitial imb_inter,"
                + "mopub interstitial mpb_inter,loopme interstitial lpm_inter,displayio interstitial dio_inter,"
                + "appnext interstitial apn_inter,startapp interstitial stp_inter,admob native adm_native,"
                + "facebook native fb_native,custom native ctm_native,inmobi native imb_native,"
                + "mopub native mpb_native,clink native clk_native,appnext native apn_native,"
                + "startapp native stp_native,facebook native_list fb_natives,appnext native_list apn_natives,"
                + "startapp native_list stp_natives,custom url ctm_url,admob rewarded_video adm_rvideo,"
                + "facebook rewarded_video fb_rvideo,loopme rewarded_video lpm_rvideo,"
                + "appnext rewarded_video apn_rvideo,LoopMe Native_Video lpm_nvideo,SDK fake sdk_fake";
        // Each entry is "network format key", and the created ad's key for action load and result
        // ok must be "ad_load_<key>_ok"; admob banner, for example, gives ad_load_adm_banner_ok.
        // The pair serves as the failure message.
        for (String pair : pairs.split(",")) {
            String[] p = pair.split(" ");
            assertEquals(pair, "ad_load_" + p[2] + "_ok", AdUtil.buildAdKey("load", AdUtil.createAd(p[0], p[1]), "ok"));
        }
        // A known network with an unsupported format, and an unknown network, both give null.
        assertNull(AdUtil.createAd("admob", "url"));
        assertNull(AdUtil.createAd("nobody", "banner"));
    }

    @Test
    public void fallAdTriesUnitsInOrderUntilOneLoads() throws Exception {
        String fake = "{'network':'sdk','format':'fake'";
        // Two groups: the first holds an admob banner and a disabled fake unit "off", and the
        // second holds fake "house" followed by a fake with no ad id.
        PlacementConfig fall = placement("{'units':[[{'network':'admob','format':'banner'}," + fake
                + ",'enable':false,'ad_id':'off'}],[" + fake + ",'ad_id':'house'}," + fake + "}]]}");
        // The returned ad is a FallAd wrapper, which is why every callback names FallAd rather
        // than the unit that loaded.
        Ad ad = AdUtil.createAdWithFallback(fall, null);
        AdUtil.loadAd(context, ad, null, fall, null, null, listener);
        idle();
        // There is exactly one onLoaded and the loaded unit is "house": the first group gave no
        // ad, "off" was skipped as disabled, and the chain stopped at the first unit that loaded.
        assertEquals(Arrays.asList("onLoaded:FallAd"), events);
        assertEquals("house", AdSdk.unwrap(ad).getUnit().getAdId());
        // notify* reach the unwrapped FakeAd, which reports through the FallAd
        AdUtil.notifyAdShown(context, handler, ad);
        AdUtil.notifyAdClicked(context, handler, ad);
        AdUtil.notifyAdClosed(context, handler, ad);
        idle();
        assertEquals(Arrays.asList("onLoaded:FallAd", "onOpened:FallAd", "onLeftApp:FallAd", "onClosed:FallAd"), events);

        events.clear();
        // A FallAd whose units are an admob banner and an unknown network reports a single onError
        // with ERROR_NO_FILL.
        AdUtil.loadAd(context, new FallAd(), null, placement("{'units':[[{'network':'admob',"
                + "'format':'banner'},{'network':'x','format':'y'}]]}"), null, null, listener);
        idle();
        assertEquals(Arrays.asList("onError:FallAd:" + AdSdk.ERROR_NO_FILL), events);
    }

    @Test
    public void noFillNotifyAndPost() {
        RewardedAd rewarded = new AdMobRewardedAd();
        // With no params and no placement, the rewarded ad gets no fill, which is reported through
        // onError.
        AdUtil.loadAd(context, rewarded, null, null, null, null, listener);
        idle();
        assertEquals(Arrays.asList("onError:AdMobRewardedAd:" + AdSdk.ERROR_NO_FILL), events);
        events.clear();
        AdUtil.notifyAdShown(context, handler, rewarded);
        AdUtil.notifyAdClicked(context, handler, rewarded);
        Ad fake = new FakeAd();
        // postDismissed with a null listener posts nothing to record and must not throw; events
        // stays empty until idle() because every callback here is posted to the handler.
        AdUtil.postLoaded(handler, listener, fake);
        AdUtil.postError(handler, listener, fake, 9, "m", null);
        AdUtil.postDismissed(handler, null, fake);
        assertTrue(events.isEmpty());
        idle();
        // notify* post again from the handler, so come last
        assertEquals(Arrays.asList("onLoaded:FakeAd", "onError:FakeAd:9",
                "onOpened:AdMobRewardedAd", "onLeftApp:AdMobRewardedAd"), events);
    }

    @Test
    public void trackAttach() {
        // A minimal Ad whose release() records "released", so that a detach can be observed.
        Ad<Ad> ad = new Ad<Ad>() {
            public void load(Context context, Map<String, Object> params, AdListener2<Ad> listener) { }
            public void release() { events.add("released"); }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = new View(activity);
        Logger log = LoggerFactory.getLogger("t");
        // The view is not attached yet, so nothing is reported until it is added; true is the mode
        // that releases the ad on detach.
        AdUtil.trackAttach(log, handler, view, ad, listener, true, null);
        idle();
        assertTrue(events.isEmpty());
        // Adding the view to root, which is in the activity's window, attaches it and posts the
        // open; removeView then releases the ad synchronously, since no idle() runs before the
        // check.
        root.addView(view);
        idle();
        root.removeView(view);
        assertEquals(Arrays.asList("onOpened:", "released"), events);
        // already attached: opened at once; kept on detach
        AdUtil.trackAttachDefault(log, handler, root, ad, listener, false);
        idle();
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
        assertEquals(Arrays.asList("onOpened:", "released", "onOpened:"), events);
    }

    @Test
    public void sizesLayoutsViews() throws Exception {
        // "320.5x50_2" parses to 320 by 50, dropping the fraction and the suffix; a string with no
        // x gives null.
        assertEquals(new Point(320, 50), AdUtil.parseSize("320.5x50_2"));
        assertNull(AdUtil.parseSize("320"));
        assertEquals("320x50", AdUtil.sizeToString(320, 50));
        // trimAll trims each string and keeps null entries as null.
        assertArrayEquals(new String[]{"a", null}, AdUtil.trimAll(new String[]{" a ", null}));

        FakeAd ad = new FakeAd();
        // Before any load the FakeAd has no unit and so no layout, which gives 0.
        assertEquals(0, AdUtil.pickLayout(ad));
        // The layouts value is trimmed before it is matched, and an unknown name falls back to
        // fullscreen_1.
        ad.load(context, AdUtil.buildParams(null, null, unit("{'layouts':' fullscreen_2 '}"), null), null);
        assertEquals(R.layout.ad_layout_fullscreen_2_native, AdUtil.pickLayout(ad));
        ad.load(context, AdUtil.buildParams(null, null, unit("{'layouts':'other'}"), null), null);
        assertEquals(R.layout.ad_layout_fullscreen_1_native, AdUtil.pickLayout(ad));

        FrameLayout parent = new FrameLayout(context);
        View[] children = new View[4];
        for (int i = 0; i < 4; i++) parent.addView(children[i] = new View(context));
        AdUtil.removeAllViewsExcept(parent, children[1]);
        assertEquals(1, parent.getChildCount());
        assertSame(children[1], parent.getChildAt(0));
        // children[3] was already removed, so nothing is kept and the parent ends up empty.
        AdUtil.removeAllViewsExcept(parent, children[3]);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void adActivitiesAndSdks() {
        Class<?>[] adActivities = {com.solid.ad.activity.ShowAsActivity.class,
                com.google.android.gms.ads.AdActivity.class};
        for (Class<?> type : adActivities) {
            // buildActivity().get() creates the activity without running its lifecycle, which is
            // enough for a class check.
            assertTrue(type.getName(), AdUtil.isAdActivity(
                    Robolectric.buildActivity(type.asSubclass(Activity.class)).get()));
        }
        assertFalse(AdUtil.isAdActivity(Robolectric.buildActivity(Activity.class).get()));
        assertSame(com.google.android.gms.ads.AdActivity.class, AdUtil.getActivityClass(AdMobInterstitialAd.class));
        assertSame(com.mopub.mobileads.MoPubActivity.class, AdUtil.getActivityClass(MoPubInterstitialAd.class));
        // Each SDK is on the test classpath, so all five report that they are available.
        assertTrue(AdUtil.isAdMobAvailable() && AdUtil.isFacebookAvailable() && AdUtil.isMoPubAvailable()
                && AdUtil.isAppnextAvailable() && AdUtil.isStartAppAvailable());
    }
}
