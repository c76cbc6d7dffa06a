/*
 * Tests the Wi-Fi manager singleton by feeding it system broadcasts through Robolectric and
 * reading the access point it tracks. setUp clears the singleton, fakes a connection to home,
 * builds a fresh manager and subscribes to the Level events it posts on EventBus. Each broadcast
 * is followed by idling the main looper so the receivers run before assertions. The static helpers
 * are shared with the pop checker test.
 */
package com.ixvidex.security.mgr;

import static org.junit.Assert.*;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.DetailedState.*;
import static android.net.wifi.WifiManager.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.*;
import android.os.*;

import com.ixvidex.security.constant.Constant.WiFiConstants.WifiType;
import com.ixvidex.security.entity.ConnectAccessPoint;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import app.config.LevelHolder;

@RunWith(RobolectricTestRunner.class)
public class NetWiFiManagerTest {
    /**
     * Level numbers received from EventBus, in arrival order.
     */
    private final List<Integer> levels = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Passed as the network event's extra info with its quotes, while the checks expect the bare
     * name home.
     */
    private static final String HOME = "\"home\"";
    private NetWiFiManager manager;

    /**
     * Nulls the static field named instance by reflection so the next getInstance builds a new
     * object; it throws if the class has no such field.
     */
    public static void reset(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Makes the shadow WifiManager report Wi-Fi on, a connection to ssid with a fixed BSSID and
     * RSSI -50, and one scan result with the given capabilities; the two strings used lead to
     * PASSWORD_WIFI and OPEN_WIFI.
     */
    public static void connection(WifiManager wifi, String ssid, String caps) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("aa:bb:cc:00:11:22");
        shadowOf(info).setRssi(-50);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult scan = new ScanResult();
        scan.SSID = ssid;
        scan.BSSID = "aa:bb:cc:00:11:22";
        scan.capabilities = caps;
        shadowOf(wifi).setScanResults(Collections.singletonList(scan));
    }

    /**
     * Adds the level of each Level event posted while this test is registered.
     */
    @Subscribe
    public void onLevel(LevelHolder.Level level) {
        levels.add(level.level);
    }

    /**
     * The reset runs first so getInstance builds a manager for this test rather than returning one
     * from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        reset(NetWiFiManager.class);
        connection(app.getSystemService(WifiManager.class), "home", "[WPA2-PSK-CCMP][ESS]");
        manager = NetWiFiManager.getInstance(app);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters so events from later tests don't reach this instance on the shared default bus.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Integer values go in as int extras and anything else as a Parcelable; idle() then runs the
     * delivered receivers before the caller checks state.
     */
    private void send(String action, String key, Object value) {
        Intent intent = new Intent(action);
        if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
        else intent.putExtra(key, (Parcelable) value);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a Wi-Fi NetworkInfo in the given state, marked connected only for CONNECTED, and
     * sends it as a network state change.
     */
    private void network(DetailedState state, String extra) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, TYPE_WIFI, 0, true,
                state == CONNECTED);
        shadowOf(info).setExtraInfo(extra);
        send(NETWORK_STATE_CHANGED_ACTION, EXTRA_NETWORK_INFO, info);
    }

    /**
     * Reads the private connectAccessPoint field directly, bypassing the re-sync that
     * getConnectAccessPoint performs.
     */
    private ConnectAccessPoint tracked() throws Exception {
        Field f = NetWiFiManager.class.getDeclaredField("connectAccessPoint");
        f.setAccessible(true);
        return (ConnectAccessPoint) f.get(manager);
    }

    @Test
    public void connectedFillsPointOnceAndShowsWifiPop() throws Exception {
        long t0 = System.currentTimeMillis();
        network(CONNECTED, HOME);
        ConnectAccessPoint point = tracked();
        assertEquals("home aa:bb:cc:00:11:22 -50 true",
                point.getSsid() + " " + point.getBssid() + " " + point.getRssi() + " " + point.isConnected());
        assertEquals(WifiType.PASSWORD_WIFI, point.getWifiType());
        assertTrue(point.getConnectStartTime() >= t0 && point.getConnectStartTime() <= System.currentTimeMillis());
        // The start traffic is the device's received plus sent byte totals when the connection was
        // seen.
        assertEquals(TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes(), point.getConnectStartTraffic());

        // Eleven seconds of looper time lets the delayed Wi-Fi pop post its single notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

        // A marker value shows whether the repeated CONNECTED below refills the point.
        point.setConnectStartTime(42);
        network(CONNECTED, HOME); // same connection: not again
        assertEquals(42, point.getConnectStartTime());
    }

    @Test
    public void supplicantDisconnectAndWifiStateRules() throws Exception {
        // A supplicant in ASSOCIATING marks the point as CONNECTING.
        send(SUPPLICANT_STATE_CHANGED_ACTION, EXTRA_NEW_STATE, SupplicantState.ASSOCIATING);
        assertEquals(CONNECTING, tracked().getDetailedState());
        network(CONNECTED, HOME);
        // A supplicant DISCONNECTED alone leaves a connected point connected.
        send(SUPPLICANT_STATE_CHANGED_ACTION, EXTRA_NEW_STATE, SupplicantState.DISCONNECTED);
        assertTrue(tracked().isConnected());
        network(DISCONNECTED, null);
        assertEquals("home", tracked().getSsid()); // not made by the app: kept
        network(CONNECTED, HOME);
        // Once marked as connected by the app, a network DISCONNECTED clears the SSID.
        tracked().setConnectByApp(true);
        network(DISCONNECTED, null);
        assertNull(tracked().getSsid());

        // Each Wi-Fi state change is posted as a Level event carrying the raw state value, which
        // levels records in order.
        send(WIFI_STATE_CHANGED_ACTION, EXTRA_WIFI_STATE, WIFI_STATE_ENABLED);
        network(CONNECTED, HOME);
        send(WIFI_STATE_CHANGED_ACTION, EXTRA_WIFI_STATE, WIFI_STATE_DISABLING);
        assertEquals(List.of(WIFI_STATE_ENABLED, WIFI_STATE_DISABLING), levels);
        assertNull(tracked().getSsid()); // Wi-Fi going off resets the point
    }

    @Test
    public void getConnectAccessPointResyncsAndResetsWhenOff() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // getConnectAccessPoint re-reads ConnectivityManager and WifiManager rather than waiting
        // for a broadcast.
        shadowOf(cm).setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(
                CONNECTED, TYPE_WIFI, 0, true, true));
        connection(app.getSystemService(WifiManager.class), "cafe", "[ESS]");
        ConnectAccessPoint point = manager.getConnectAccessPoint();
        assertEquals("cafe", point.getSsid());
        // The [ESS] capabilities carry no security entry, so the point is OPEN_WIFI.
        assertEquals(WifiType.OPEN_WIFI, point.getWifiType());
        point.setConnectStartTime(42);
        assertEquals(42, manager.getConnectAccessPoint().getConnectStartTime()); // a re-sync keeps it
        // Once the Wi-Fi NetworkInfo is no longer connected, the next call clears the point.
        shadowOf(cm).setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(
                DISCONNECTED, TYPE_WIFI, 0, true, false));
        assertNull(manager.getConnectAccessPoint().getSsid());
    }
}
