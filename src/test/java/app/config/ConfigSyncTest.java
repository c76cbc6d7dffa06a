/*
 * Checks how a generic config manager loads, syncs, saves and reports settings against a local
 * ConfigServer that serves JSON files from a temporary folder. Each test builds managers through
 * one helper that shares a SharedPreferences file, points at the server's port and records
 * analytics calls as strings in events. Loading falls back from the last synced reply in prefs, to
 * a bundled asset, to a new instance. Syncs run on the manager's worker handler, so tests call
 * settle before asserting. A connectivity broadcast can start a sync, held back by the time since
 * start and the data's update interval.
 */
package app.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixvidex.security.pop.checker.BasePopChecker;
import com.obvivik.booster.security.R;

import dr.security.drlibrary.config.jsonbean.PopConfigBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {
    /**
     * 100 days in ms (100 * 24 * 3600 * 1000 = 8,640,000,000). The 100L keeps the product in long
     * arithmetic. As delay and interval it stops any scheduled sync during a test, so only a zero
     * delay or a connectivity change starts one.
     */
    private static final long NEVER = 100L * 24 * 3600 * 1000;
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The analytics callback may run on the worker thread while the test thread reads the list; a
     * copy-on-write list lets both happen without a lock.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        prefs = context.getSharedPreferences("config_sync_test", Context.MODE_PRIVATE);
        // The URL in manager is built from getPort() after start, not from a fixed number; the
        // server reads files from the temporary folder's root.
        server = new ConfigServer(0, dir.getRoot());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Prefs keys derive from module, as in "pop_last_sync_config" below, and the cache key names
     * the asset used when prefs hold nothing. Each analytics call is stored as id followed by the
     * params' text, for example "ev_sync_config_success{version=...}".
     */
    private <T> ConfigManager<T> manager(Class<T> clazz, String module, String path, long delay) {
        return new ConfigManager.Builder<>(context, clazz, "http://127.0.0.1:" + server.getPort() + path,
                "pub", module, 7, "1.0").setPrefs(prefs).setEventName("ev").setCacheKey("config/" + module + ".json")
                .setInitialDelay(delay).setSyncInterval(NEVER).setEncryptKey(context.getString(R.string.config_key))
                .setAnalytics((id, params) -> events.add(id + params)).build();
    }

    /**
     * Writes the reply body as <module>.json in the served folder and returns the version the
     * server will give for those exact bytes, so tests can match it against reported or stored
     * versions.
     */
    private String serve(String module, String json) throws Exception {
        byte[] bytes = json.getBytes("utf-8");
        Files.write(new File(dir.getRoot(), module + ".json").toPath(), bytes);
        return ConfigServer.version(bytes);
    }

    // waits for the worker to run what was posted before, then runs the main thread's tasks
    private void settle() throws Exception {
        // The latch task is queued behind every sync already posted, so its countdown means they
        // have run; the 20 s bound fails the test rather than hanging it.
        CountDownLatch done = new CountDownLatch(1);
        ConfigManager.getWorkerHandler().post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Listener calls and broadcasts posted back to the main thread only run once the shadow
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connectivityChange() throws Exception {
        // The receiver runs on the main looper, so idle first delivers the broadcast, then settle
        // waits for any sync it posted.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    @Test
    public void loadTakesLastSyncThenAssetThenNewInstance() {
        // Stored replies keep the full envelope (status and data); loadConfig reads the config out
        // of data.
        prefs.edit().putString("pop_last_sync_config",
                "{\"status\":\"success\",\"data\":{\"rules\":[{\"name\":\"R\",\"priority\":4}]}}")
                .putString("ad_last_sync_config", "{\"status\":\"success\",\"data\":{\"clink_url\":\"u\"}}").apply();
        assertEquals(4, manager(PopConfigBean.class, "pop", "/config", NEVER).loadConfig()
                .getRuleItemByName("R").getPriority());
        assertEquals("u", manager(AdConfig.class, "ad", "/config", NEVER).loadConfig().getClinkUrl());

        // With prefs cleared, pop falls back to the asset "config/pop.json", which has the
        // wifiFound rule but not R.
        prefs.edit().clear().apply();
        PopConfigBean asset = manager(PopConfigBean.class, "pop", "/config", NEVER).loadConfig();
        assertNull(asset.getRuleItemByName("R"));
        assertNotNull(asset.getRuleItemByName(BasePopChecker.PopKeys.wifiFound));

        // Module "none" has neither prefs nor asset, so loadConfig still returns a non-null
        // object, just without rules.
        PopConfigBean fresh = manager(PopConfigBean.class, "none", "/config", NEVER).loadConfig();
        assertNotNull(fresh);
        assertNull(fresh.getRuleItemByName(BasePopChecker.PopKeys.wifiFound));
    }

    @Test
    public void successReplacesSavesNotifiesAndReports() throws Exception {
        // A delay of 0 lets both managers sync straight after loadConfig.
        String appVersion = serve("app", "{\"close_ad_flash\":true}");
        serve("ad", "{\"clink_url\":\"http://ads\",\"clink_native_cache_count\":3}");
        ConfigManager<AppConfigBean> app = manager(AppConfigBean.class, "app", "/config", 0);
        ConfigManager<AdConfig> ad = manager(AdConfig.class, "ad", "/config", 0);
        int[] updates = {0};
        app.addListener(() -> updates[0]++);
        // Before the sync runs, the asset or default value is false.
        assertFalse(app.loadConfig().isCloseAdFlash);
        ad.loadConfig();
        settle();

        assertTrue(app.getConfig().isCloseAdFlash);
        assertEquals("http://ads", ad.getConfig().getClinkUrl());
        assertEquals(3, ad.getConfig().getClinkNativeCacheCount());
        // Two listener calls and two broadcasts of app's update action are expected, although the
        // listener was added only to app and each manager synced once.
        assertEquals(2, updates[0]);
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> app.getUpdateAction().equals(i.getAction())).count());
        assertTrue(events.contains("ev_sync_config_success{version=" + appVersion + "}"));
        assertTrue(prefs.getString("app_last_sync_config", "").contains("close_ad_flash"));
        // A fresh manager that never syncs reads the saved reply from prefs.
        assertTrue(manager(AppConfigBean.class, "app", "/config", NEVER).loadConfig().isCloseAdFlash);
    }

    @Test
    public void statusBranchesOfSync() throws Exception {
        // Prefs for "same" already hold the served version with close_ad_flash false; the test
        // expects that value kept, so the unchanged reply is not applied.
        String version = serve("same", "{\"close_ad_flash\":true}");
        prefs.edit().putString("same_last_sync_config",
                "{\"status\":\"success\",\"version\":\"" + version + "\",\"data\":{\"close_ad_flash\":false}}").apply();
        // A JSON array where an object is expected gives the "bad config" failure.
        serve("bad", "[1]");
        serve("locked", "{\"close_ad_flash\":true}");
        ConfigManager<AppConfigBean> same = manager(AppConfigBean.class, "same", "/config", 0);
        same.loadConfig();
        manager(AppConfigBean.class, "gone", "/config", 0).loadConfig();
        manager(AppConfigBean.class, "bad", "/config", 0).loadConfig();
        // "/nothing" serves no body, which gives the "empty" failure.
        manager(AppConfigBean.class, "empty", "/nothing", 0).loadConfig();
        // Built without analytics, event name or cache key, so this manager adds nothing to
        // events; only its prefs entries are checked.
        new ConfigManager.Builder<>(context, AppConfigBean.class, "http://127.0.0.1:" + server.getPort() + "/config",
                "pub", "locked", 7, "1.0").setPrefs(prefs).setInitialDelay(0).setEncryptKey("other key").build().loadConfig();
        settle();

        // unchanged and notfound keep the config, report the failure and mark the sync time
        assertTrue(events.contains("ev_sync_config_fail{msg=unchanged}"));
        assertTrue(events.contains("ev_sync_config_fail{msg=no config for gone}"));
        assertFalse(same.getConfig().isCloseAdFlash);
        assertTrue(prefs.contains("same_last_sync_config_time"));
        assertTrue(prefs.contains("gone_last_sync_config_time"));
        // other statuses and empty replies report a failure and leave the next sync free
        assertTrue(events.contains("ev_sync_config_fail{msg=bad config for bad}"));
        assertTrue(events.contains("ev_sync_config_fail{msg=empty}"));
        assertFalse(prefs.contains("bad_last_sync_config_time"));
        assertFalse(prefs.contains("empty_last_sync_config_time"));
        // a reply under another key than the manager's is not taken
        assertFalse(prefs.contains("locked_last_sync_config"));
        assertFalse(prefs.contains("locked_last_sync_config_time"));
    }

    @Test
    public void connectivityResyncsAfterStartWithinTheGate() throws Exception {
        serve("app", "{\"close_ad_flash\":true,\"update_interval\":7200000}");
        ConfigManager<AppConfigBean> app = manager(AppConfigBean.class, "app", "/config", NEVER);
        app.loadConfig();
        connectivityChange();
        assertTrue(events.isEmpty()); // not within 1 s of start

        // Waits 1100 ms so the next change falls after the first second from start.
        Thread.sleep(1100);
        connectivityChange();
        assertEquals(1, events.size());

        // the gate holds syncs back for the data's update_interval (2 h)
        long synced = prefs.getLong("app_last_sync_config_time", 0);
        // 90 min back is 5,400,000 ms, under 7,200,000, so the gate still blocks and the count
        // stays 1.
        prefs.edit().putLong("app_last_sync_config_time", synced - 90 * 60000L).apply();
        connectivityChange();
        assertEquals(1, events.size());
        // 121 min back is 7,260,000 ms, over 7,200,000, so the next change syncs and the count
        // reaches 2.
        prefs.edit().putLong("app_last_sync_config_time", synced - 121 * 60000L).apply();
        connectivityChange();
        assertEquals(2, events.size());
    }

    @Test
    public void configCenterServesAssetsDefaults() {
        // No sync ran, so the singleton's pop config comes from the asset, whose wifiFound rule
        // has positive limits and a non-empty style.
        PopConfigBean.PopRuleItem rule = ConfigCenter.getInstance(context).getPopConfigBean()
                .getRuleItemByName(BasePopChecker.PopKeys.wifiFound);
        assertEquals(BasePopChecker.PopKeys.wifiFound, rule.getName());
        assertTrue(rule.getDailyTimes() > 0 && rule.getShowInterval() > 0 && !rule.getPopStyle().isEmpty());
        // The static app config starts with the ad flash on, and HomeCardViewsTest relies on that
        // default.
        assertFalse(ConfigManager.getConfig(context).isCloseAdFlash);
    }
}
