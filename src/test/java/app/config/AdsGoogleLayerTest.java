/*
 * Robolectric tests for the request layer around the Google ads classes. AdRequestFactory turns an
 * AdRequestInfo into a zzec request, and zzec and zzeg are written to a Parcel and rebuilt from
 * it. The two creator proxies either build objects or log and return null when the context's class
 * loader finds nothing. AppEventListenerBridge passes app events on to a lambda. Each test builds
 * its own objects from the shared application context, so the tests do not depend on running in
 * any order.
 */
package app.config;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.search.SearchAdRequest;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.internal.zzec;
import com.google.android.gms.internal.zzeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsGoogleLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-entry Bundle whose value is the key plus "-value", so bundle("a") holds "a" ->
     * "a-value", which the parcel test reads back by key.
     */
    private static Bundle bundle(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(key, key + "-value");
        return bundle;
    }

    @Test
    public void buildAdRequestFromInfo() {
        Bundle extras = bundle("admob");
        AdRequestFactory factory = AdRequestFactory.getInstance();
        // A request with extras only: with no birthday zzyT holds the -1 sentinel, with no
        // keywords zzyV is null, and the extras bundle is passed through as the same instance.
        zzec empty = factory.buildAdRequest(context, new AdRequestInfo.Builder()
                .addNetworkExtras(AdMobAdapter.class, extras).build());
        assertEquals(-1L, empty.zzyT);
        assertNull(empty.zzyV);
        assertEquals(new ArrayList<String>(), empty.zzzf);
        assertSame(extras, empty.extras);
        // the package of the code that asked (this test)
        assertEquals("app.config", empty.zzzh);

        // A birthday of Date(0), whose time is 0 ms, gives zzyT 0, which tells a set value apart
        // from the -1 of the first request; one keyword gives a one-item list.
        zzec full = factory.buildAdRequest(context, new AdRequestInfo.Builder()
                .setBirthday(new Date(0)).addKeyword("k").build());
        assertEquals(0L, full.zzyT);
        assertEquals(Arrays.asList("k"), full.zzyV);
    }

    @Test
    public void parcelRoundTripAndOverread() {
        Location location = new Location("gps");
        location.setLatitude(1.5);
        // Each of the 18 constructor arguments gets a recognizable value, so a field written or
        // read in the wrong slot shows up as a mismatch in the array comparison below.
        zzec request = new zzec(7, 123L, bundle("a"), 1, Arrays.asList("k1", "k2"), true, 3, true, "agent",
                new com.google.android.gms.internal.zzfp(new SearchAdRequest("q")), location, "url", bundle("b"),
                bundle("c"), Arrays.asList("x"), "ppid", "pkg", true);
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Reading must start where writeToParcel began, so the position is reset to 0 after
        // writing.
        parcel.setDataPosition(0);
        zzec back = zzec.CREATOR.createFromParcel(parcel);
        // The bundles, the search query and the Location are each compared through one value (a
        // string, the query, the latitude 1.5) because reading builds new objects for them.
        Object[] expected = {7, 123L, "a-value", 1, request.zzyV, true, 3, true, "agent", "q", 1.5, "url",
                "b-value", "c-value", request.zzzf, "ppid", "pkg", true};
        Object[] actual = {back.versionCode, back.zzyT, back.extras.getString("a"), back.zzyU, back.zzyV,
                back.zzyW, back.zzyX, back.zzyY, back.zzyZ, back.zzza.query, back.zzzb.getLatitude(), back.zzzc,
                back.zzzd.getString("b"), back.zzze.getString("c"), back.zzzf, back.zzzg, back.zzzh, back.zzzi};
        assertArrayEquals(expected, actual);

        zzeg inner = new zzeg("inner", 1, 2, false, 3, 4, null, false, false, false);
        // The outer size nests one inner zzeg in its array, so the round trip also covers an array
        // of nested parcelables.
        zzeg size = new zzeg("320x50", 50, 100, true, 320, 640, new zzeg[]{inner}, true, false, true);
        parcel = Parcel.obtain();
        size.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        zzeg sizeBack = zzeg.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("320x50", 50, 100, true, 320, 640, true, false, true),
                Arrays.asList(sizeBack.zzzy, sizeBack.height, sizeBack.heightPixels, sizeBack.zzzz, sizeBack.width,
                        sizeBack.widthPixels, sizeBack.zzzB, sizeBack.zzzC, sizeBack.zzzD));
        assertEquals("inner", sizeBack.zzzA[0].zzzy);
        assertEquals(4, sizeBack.zzzA[0].widthPixels);

        // the object claims 4 bytes less than its fields take: the last field reads past its end
        Parcel cut = parcel;
        // The int at offset 4 is the size header of the written zzeg; it is read, overwritten in
        // place with a value 4 smaller, and the position is reset to 0 so the creator reads the
        // altered parcel from the start.
        cut.setDataPosition(4);
        int objectSize = cut.readInt();
        cut.setDataPosition(4);
        cut.writeInt(objectSize - 4);
        cut.setDataPosition(0);
        // The lambda captures cut rather than parcel because parcel is reassigned above and so
        // cannot be captured.
        assertThrows(zzb.zza.class, () -> zzeg.CREATOR.createFromParcel(cut));
    }

    @Test
    public void creatorProxies() {
        zzeg size = new zzeg("320x50", 50, 100, false, 320, 640, null, false, false, false);
        // With the test application's class loader both proxies return an object.
        assertNotNull(new AdManagerCreatorProxy().createAdManager(context, size, "unit", new NativeAdOptionsParcel(), 1));
        assertNotNull(new AdLoaderBuilderCreatorProxy().createAdLoaderBuilder(context, "unit", new NativeAdOptionsParcel()));

        // This wrapper's class loader has only the bootstrap loader as its parent, so no app or
        // library class can be found through it, which drives both proxies into their failure
        // path.
        Context noCreators = new ContextWrapper(context) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        };
        // Clearing the log first limits the counts below to these two calls: one warning followed
        // by one error under the "Ads" tag.
        ShadowLog.clear();
        assertNull(new AdManagerCreatorProxy().createAdManager(noCreators, size, "unit", null, 1));
        assertNull(new AdLoaderBuilderCreatorProxy().createAdLoaderBuilder(noCreators, "unit", null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals(Log.ERROR, logs.get(1).type);
    }

    @Test
    public void appEventBridge() throws Exception {
        final List<String> events = new ArrayList<>();
        // The lambda records name=info; calling through the binder interface checks that the
        // bridge forwards both strings, "reward" and "10", before the call returns.
        AppEventListenerBridge bridge = new AppEventListenerBridge(
                (name, info) -> events.add(name + "=" + info));
        IAppEventListener.Stub.asInterface(bridge.asBinder()).onAppEvent("reward", "10");
        assertEquals(Arrays.asList("reward=10"), events);
    }
}
