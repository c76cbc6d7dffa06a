/*
 * Tests the pop that announces a found Wi-Fi network, both through PopManager and through a
 * checker given a rule parsed from JSON. Counters and timestamps live in SpUtils under keys
 * suffixed with the rule name, which the tests set beforehand and read afterwards. setUp reuses
 * the Wi-Fi test's helpers so a fresh manager sees a connection to home.
 */
package com.ixvidex.security.pop.checker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvidex.security.mgr.*;

import dr.security.drlibrary.config.jsonbean.PopConfigBean.PopRuleItem;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import app.config.*;

@RunWith(RobolectricTestRunner.class)
public class WifiFoundPopCheckerTest {
    /**
     * One hour in milliseconds.
     */
    private static final long H = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * One letter per check outcome, S for success and F for failure, in call order.
     */
    private String results = "";

    @Before
    public void setUp() throws Exception {
        NetWiFiManagerTest.reset(NetWiFiManager.class);
        NetWiFiManagerTest.connection(app.getSystemService(WifiManager.class), "home", "[ESS]");
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs one check with rule R, then notifyFailed and 11 seconds of looper time, and reports
     * whether notify_pop_num_R grew, meaning the pop was shown.
     */
    private boolean check(String rule) {
        WifiFoundPopChecker checker = new WifiFoundPopChecker(app, new BasePopChecker.IPopChecker() {
            public void onSuccess() { results += "S"; }
            public void onFailed() { results += "F"; }
        });
        checker.ruleItem = new Gson().fromJson("{\"name\":\"R\"," + rule + "}", PopRuleItem.class);
        long shown = SpUtils.getLong(app, "notify_pop_num_R", 0);
        checker.check();
        checker.notifyFailed();
        wait(11);
        return SpUtils.getLong(app, "notify_pop_num_R", 0) > shown;
    }

    @Test
    public void wifiFoundPopShowsTenSecondsLaterAndIsCounted() {
        long t0 = System.currentTimeMillis();
        PopManager.getInstance(app).checkPop(BasePopChecker.PopKeys.wifiFound);
        // The pop is delayed: nothing at 9 seconds, one notification by 11, and its daily count
        // and last time are stored under the POP_WIFI_FOND keys.
        wait(9);
        assertEquals(0, shadowOf(nm).size());
        wait(2);
        assertEquals(1, shadowOf(nm).size());
        assertEquals(1, SpUtils.getInt(app, "pop_d_num_POP_WIFI_FOND", 0));
        long last = SpUtils.getLong(app, "last_pop_time_POP_WIFI_FOND", 0);
        assertTrue(last >= t0 && last <= System.currentTimeMillis());
        // Showing also logs a dialog_show event under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("dialog_show")));
    }

    @Test
    public void dailyTimesFromInstallTimeOfDayIntervalAndPriority() {
        long now = System.currentTimeMillis();
        // With install two hours back, a count of 2 stamped an hour ago reaches daily_times 2 and
        // the pop is refused; stamped three hours ago, before the install time of day, the count
        // no longer holds it back.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = now - 2 * H;
        String rule = "\"priority\":1,\"daily_times\":2,\"show_interval\":3600000";
        SpUtils.putInt(app, "pop_d_num_R", 2);
        SpUtils.putLong(app, "pop_d_time_R", now - H);
        assertFalse(check(rule));
        SpUtils.putLong(app, "pop_d_time_R", now - 3 * H);
        // A last pop half an hour ago is inside the one-hour show_interval and is refused, while
        // one two hours ago passes.
        SpUtils.putLong(app, "last_pop_time_R", now - H / 2);
        assertFalse(check(rule));
        SpUtils.putLong(app, "last_pop_time_R", now - 2 * H);
        assertTrue(check(rule));
        // With priority 0, neither daily_times 0 nor the long interval holds the pop back.
        assertTrue(check("\"priority\":0,\"daily_times\":0,\"show_interval\":99999999"));
        assertEquals("FFSS", results);
    }

    @Test
    public void styleRotatesByNotifyCount() {
        String rule = "\"priority\":0,\"pop_style\":[1,2]";
        // A notify count of 1 picks a style from pop_style that shows a toast naming the network
        // instead of a notification; without pop_style a notification is posted.
        SpUtils.putLong(app, "notify_pop_num_R", 1);
        assertTrue(check(rule));
        assertEquals(0, shadowOf(nm).size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("home"));
        assertTrue(check("\"priority\":0"));
        assertEquals(1, shadowOf(nm).size());
    }
}
