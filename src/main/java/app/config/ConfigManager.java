/*
 * Keeps a typed configuration object for one module. It loads the object from the last synced copy
 * in SharedPreferences, then from a bundled asset, then as a fresh instance, and later refreshes
 * it from a remote URL. loadConfig must run first: it fills config, schedules repeated syncConfig
 * calls on a worker thread shared by all managers, and registers a receiver that syncs when the
 * network reconnects. syncConfig fetches the response, DES-decrypts it and stores the decrypted
 * JSON. It then swaps config on the main thread and notifies listeners and in-package broadcast
 * receivers. Analytics events report successful syncs and non-success responses.
 */
package app.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ConfigManager<T> {

    private static final Logger log = LoggerFactory.getLogger("Config");

    /**
     * Called on the main thread after loadConfig sets config and after each sync replaces it.
     */
    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Receives sync success and failure events; when none is set, events are only logged at debug
     * level.
     */
    public interface AnalyticsProvider {
        void onEvent(String eventId, Map<String, Object> params);
    }

    /**
     * Collects options for a ConfigManager. build passes them to the private constructor, which
     * throws IllegalArgumentException on a null context or class or an empty URL, pubId or
     * moduleId.
     */
    public static class Builder<T> {
        private SharedPreferences prefs;
        private AnalyticsProvider analytics;
        private String cacheKey;
        private final Context context;
        private final Class<T> configClass;
        private final String configUrl;
        private final String pubId;
        private final String moduleId;
        private final int versionCode;
        private final String versionName;
        /**
         * Key given to DesUtils.decryptDes for every sync response.
         */
        private String encryptKey;
        /**
         * When true, the whole decrypted response object is decoded as the config; when false,
         * only its data member is. This holds both at sync time and when the stored copy is
         * reloaded.
         */
        private boolean encrypted = false;
        private String eventName;
        /**
         * Milliseconds before the first sync attempt; the constructor raises negative values to 0.
         */
        private long initialDelay = 1000L;
        /**
         * One hour by default; the constructor raises anything below 300000 ms (five minutes) to
         * that floor.
         */
        private long syncInterval = 60L * 60L * 1000L;

        public Builder(Context context, Class<T> configClass, String configUrl, String pubId, String moduleId,
                       int versionCode, String versionName) {
            this.context = context;
            this.configClass = configClass;
            this.configUrl = configUrl;
            this.pubId = pubId;
            this.moduleId = moduleId;
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public Builder<T> setPrefs(SharedPreferences prefs) {
            this.prefs = prefs;
            return this;
        }

        public Builder<T> setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder<T> setAnalytics(AnalyticsProvider analytics) {
            this.analytics = analytics;
            return this;
        }

        public Builder<T> setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder<T> setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        public Builder<T> setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder<T> setInitialDelay(long initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder<T> setSyncInterval(long syncInterval) {
            this.syncInterval = syncInterval;
            return this;
        }

        public ConfigManager<T> build() {
            return new ConfigManager<>(context, configClass, configUrl, pubId, moduleId,
                    eventName, versionCode, versionName, prefs, analytics, cacheKey, encryptKey, encrypted,
                    initialDelay, syncInterval);
        }

    }

    /**
     * Fills moduleId with "app" and takes the version code and name of the running package from
     * DeviceInfo.
     */
    public static class AppConfigBuilder<T> extends Builder<T> {
        public AppConfigBuilder(Context context, Class<T> configClass, String configUrl, String pubId) {
            super(context, configClass, configUrl, pubId, "app", DeviceInfo.getVersionCode(context), DeviceInfo.getVersionName(context));
        }
    }

    /**
     * Listener callbacks and config swaps from syncs run on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<UpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private final String pubId;
    private final String moduleId;
    private final int versionCode;
    private final Class<T> configClass;
    private final String configUrl;
    private final String versionName;
    private final String encryptKey;
    private final boolean encrypted;
    private final String cacheKey;
    private final SharedPreferences prefs;
    private final String eventName;
    private final AnalyticsProvider analytics;
    private final long initialDelay;
    private final long syncInterval;
    /**
     * Null until the first loadConfig; once set, later loadConfig calls return the current config
     * without reloading or registering again.
     */
    PeriodicTask syncScheduler;
    /**
     * volatile because a sync assigns it on the main thread while getConfig may read it from any
     * thread.
     */
    private volatile T config;
    /**
     * One worker thread shared by every ConfigManager in the process, created lazily by
     * getWorkerHandler.
     */
    private static Handler workerHandler;

    private ConfigManager(Context context, Class<T> clazz, String configUrl, String pubId, String moduleId, String eventName,
                          int versionCode, String versionName, SharedPreferences prefs, AnalyticsProvider analytics,
                          String cacheKey, String encryptKey, boolean encrypted, long initialDelay, long syncInterval) {
        if (context == null || clazz == null || TextReader.isEmpty(configUrl) || TextReader.isEmpty(pubId) || TextReader.isEmpty(moduleId)) {
            throw new IllegalArgumentException("clazz configUrl pubId moduleId can not be null");
        }
        // Only the application context is kept, so the long-lived manager does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.configClass = clazz;
        this.configUrl = configUrl;
        this.pubId = pubId;
        this.moduleId = moduleId;
        this.eventName = eventName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.prefs = prefs != null ? prefs : this.context.getSharedPreferences("config_status", Context.MODE_PRIVATE);
        this.analytics = analytics;
        // The cache key names the bundled asset read by loadAssetConfig and defaults to moduleId.
        this.cacheKey = cacheKey == null || cacheKey.isEmpty() ? moduleId : cacheKey;
        this.encryptKey = encryptKey;
        this.encrypted = encrypted;
        this.initialDelay = Math.max(0L, initialDelay);
        // Example: setSyncInterval(60000) becomes 300000 here. syncConfig still applies its own
        // minimum of one hour, so ticks inside that window are skipped.
        this.syncInterval = Math.max(300000L, syncInterval);
    }

    /**
     * Synchronized so that concurrent first calls load and schedule only once.
     */
    public synchronized T loadConfig() {
        if (syncScheduler != null) {
            return config;
        }
        String loadSource = null;
        // The stored string is the decrypted response. Its shape depends on encrypted in the same
        // way as in syncConfig, so this branch mirrors the decode done there.
        if (encrypted) {
            config = decodeConfig(parseJson(getLastSyncConfig()));
        } else {
            config = decodeConfig(getData(parseJson(getLastSyncConfig())));
        }
        if (config != null) {
            loadSource = "sync";
        }
        // Fallback order: last sync, then bundled asset, then a default-constructed instance.
        // loadSource only feeds the debug log.
        if (config == null) {
            config = loadAssetConfig();
            if (config != null) {
                loadSource = "asset";
            }
        }
        if (config == null) {
            config = newConfigInstance();
            if (config != null) {
                loadSource = "new";
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(moduleId + " start source:" + loadSource + " delay:" + initialDelay + " interval:" + syncInterval + " config:" + serializeConfig(config));
        }
        // Each time the task fires, the condition runs syncConfig on the worker thread, and
        // syncConfig decides for itself whether enough time has passed.
        syncScheduler = new PeriodicTask(getWorkerHandler(), new PeriodicTask.PollCondition() {
            @Override
            public boolean check() {
                syncConfig();
                return false;
            }
        }, syncInterval);
        syncScheduler.start(initialDelay);

        context.registerReceiver(new BroadcastReceiver() {
            final long startTime = System.currentTimeMillis();

            @Override
            public void onReceive(Context context, Intent intent) {
                logDebug("onReceive intent:" + intent);
                String action = intent != null ? intent.getAction() : null;
                try {
                    // Broadcasts arriving within a second of registration are ignored
                    boolean appStart = System.currentTimeMillis() - startTime < 1000L;
                    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        if (!appStart) {
                            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo net = cm.getActiveNetworkInfo();
                            // Only an active, connected network triggers a sync. The sync is
                            // posted to the worker thread, so the network call stays off the main
                            // thread where the receiver runs.
                            if (net != null && net.isConnected()) {
                                getWorkerHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        syncConfig();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    logError("onReceive", e);
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Listeners and in-package receivers learn of the initial config even though nothing has
        // been fetched yet.
        broadcastUpdate();

        return config;
    }

    public synchronized void addListener(UpdateListener listener) {
        // addIfAbsent ignores a listener that is already registered.
        listeners.addIfAbsent(listener);
    }

    public synchronized void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Action of the broadcast sent on each update, for example com.example.app.config.update.app
     * for moduleId "app" in package com.example.app.
     */
    public String getUpdateAction() {
        return context.getPackageName() + ".config.update." + moduleId;
    }

    public T getConfig() {
        return config;
    }

    /** The app config bean of ConfigCenter. */
    public static AppConfigBean getConfig(Context context) {
        return ConfigCenter.getInstance(context).getAppConfigBean();
    }

    private T newConfigInstance() {
        T value = null;
        try {
            // Class.newInstance fails when the no-arg constructor is not public, which is why the
            // catch retries with the declared constructor.
            value = configClass.newInstance();
        } catch(Throwable e) {
            // Fall back to a non-public no-arg constructor
            Constructor<T> constructor;
            try {
                constructor = configClass.getDeclaredConstructor();
                if(constructor != null) {
                    constructor.setAccessible(true);
                    value = constructor.newInstance();
                }
            } catch(Throwable e2) {
                logError("newConfigInstance ", e2);
            }
        }
        // Null if neither route can construct the class, which leaves loadConfig with a null
        // config.
        return value;
    }

    private void broadcastUpdate() {
        // Listener callbacks are posted to the main thread, but the broadcast is sent at once from
        // the calling thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (UpdateListener listener: listeners) {
                    if (listener != null) {
                        listener.onUpdate();
                    }
                }
            }
        });
        Intent intent = new Intent(getUpdateAction());
        // setPackage limits delivery to this app's own receivers, and the process extra names the
        // sending process.
        intent.setPackage(context.getPackageName());
        intent.putExtra("process", DeviceInfo.getProcessName(context));
        context.sendBroadcast(intent);
    }

    /**
     * Synchronized on the class, so concurrent first calls from different managers still create
     * only one HandlerThread.
     */
    static synchronized Handler getWorkerHandler() {
        if (workerHandler != null) {
            return workerHandler;
        }
        HandlerThread workerThread = new HandlerThread("Config");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        return workerHandler;
    }

    private String getLastSyncConfig() {
        // Keyed by moduleId, so managers with different moduleIds can share one preferences file.
        return prefs.getString(moduleId + "_last_sync_config", null);
    }

    private void saveLastSyncConfig(String json) {
        prefs.edit().putString(moduleId + "_last_sync_config", json).apply();
    }

    /**
     * Returns null for null, empty or malformed input instead of throwing.
     */
    private JSONObject parseJson(String json) {
        JSONObject result = null;
        try {
            result = json != null && !json.isEmpty() ? new JSONObject(json) : null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Used for the asset text. ProtocolStruct types go through ProtocolCodec and others through
     * Gson, whose failures are logged and turned into null.
     */
    private T parseConfig(String json) {
        T value = null;
        if (json != null && !json.isEmpty()) {
            if (ProtocolStruct.class.isAssignableFrom(configClass)) {
                value = ProtocolCodec.fromJson(json, configClass);
            } else {
                try {
                    value = new Gson().fromJson(json, configClass);
                } catch (Exception e) {
                    logError("fromJson: ", e);
                }
            }
        }
        return value;
    }

    private String serializeConfig(T config) {
        String json = null;
        if(config != null) {
            if (ProtocolStruct.class.isAssignableFrom(config.getClass())) {
                json = ProtocolCodec.toJson((ProtocolStruct) config);
            } else {
                try {
                    json = new Gson().toJson(config);
                } catch (Exception e) {
                    logError("toJson: ", e);
                }
            }
        }
        return json;
    }

    /**
     * Same dispatch as parseConfig, but starting from an already parsed object; for Gson it is
     * turned back into a string first.
     */
    private T decodeConfig(JSONObject jsonObject) {
        T value = null;
        if (jsonObject != null) {
            if (ProtocolStruct.class.isAssignableFrom(configClass)) {
                value = ProtocolCodec.fromJson(jsonObject, configClass);
            } else {
                try {
                    value = new Gson().fromJson(jsonObject.toString(), configClass);
                } catch (Throwable e) {
                    logError("fromJson: ", e);
                }
            }
        }
        return value;
    }

    private T loadAssetConfig() {
        return parseConfig(AssetLoader.loadAsset(context, cacheKey, log));
    }

    private String getStatus(JSONObject jsonObject) {
        return jsonObject == null ? null : jsonObject.optString("status");
    }

    private String getMsg(JSONObject jsonObject) {
        return jsonObject == null ? null : jsonObject.optString("msg");
    }

    private JSONObject getData(JSONObject jsonObject) {
        return jsonObject == null ? null : jsonObject.optJSONObject("data");
    }

    private String getVersion(JSONObject jsonObject) {
        return jsonObject == null ? null : jsonObject.optString("version");
    }

    /**
     * Reads data.update_interval in milliseconds from the last stored response, or six hours
     * (21600000) when it is absent.
     */
    private long getUpdateInterval(JSONObject jsonObject) {
        long updateInterval = 6L * 60L * 60L * 1000L;
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                updateInterval = data.optLong("update_interval", 6L * 60L * 60L * 1000L);
            }
        }
        return updateInterval;
    }

    /**
     * Runs on the worker thread, called from the periodic task or after a reconnect.
     */
    private void syncConfig() {
        if (TextReader.isEmpty(configUrl)) {
            logDebug("syncConfig no config url");
            return;
        }
        JSONObject lastSync = parseJson(getLastSyncConfig());
        long updateInterval = getUpdateInterval(lastSync);
        // Example: an update_interval of 1800000 is raised to the one-hour floor of 3600000, while
        // 21600000 stays as it is.
        long minSyncInterval = updateInterval >= 60L * 60L * 1000L ? updateInterval : 60L * 60L * 1000L;
        SyncIntervalGate syncGate = new SyncIntervalGate(prefs, moduleId + "_last_sync_config_time", minSyncInterval);
        // Returning here skips the network request entirely, and no analytics event is sent.
        if (!syncGate.canSync()) {
            logDebug("syncConfig interval limited syncInterval:" + minSyncInterval);
            return;
        }
        try {
            String version = getVersion(lastSync);
            // The version of the last stored response is sent along, or an empty string when there
            // is none.
            String url = ConfigUrlBuilder.buildUrl(context, configUrl, pubId, moduleId, versionCode, versionName, version != null ? version : "");
            if (log.isDebugEnabled()) {
                logDebug("syncConfig url:" + url);
            }
            String res = HttpFetcher.fetchText(url, DeviceInfo.getUserAgent(context));
            if (log.isDebugEnabled()) {
                logDebug("syncConfig res:" + res);
            }
            if (TextReader.isEmpty(res)) {
                reportSyncFail("empty");
                return;
            }
            // The response text is taken as UTF-8 bytes, DES-decrypted with encryptKey, and the
            // result read back as UTF-8 JSON.
            String json = new String(DesUtils.decryptDes(res.getBytes("utf-8"), encryptKey), "utf-8");
            if (log.isDebugEnabled()) {
                logDebug("syncConfig decrypt:" + json);
            }
            JSONObject resJsonObject = parseJson(json);
            String status = getStatus(resJsonObject);
            String msg = getMsg(resJsonObject);
            version = getVersion(resJsonObject);
            // Any status other than success is reported as a failure with its msg. "unchanged" and
            // "notfound" also call markSynced, as a success does; other failures do not.
            if (!"success".equalsIgnoreCase(status)) {
                logWarn("syncConfig fail error:" + msg);
                reportSyncFail(msg);
                if ("unchanged".equalsIgnoreCase(status)) {
                    syncGate.markSynced();
                }
                if ("notfound".equalsIgnoreCase(status)) {
                    syncGate.markSynced();
                }
                return;
            }
            // A response that decodes to null is not stored or reported and does not call
            // markSynced.
            T newConfig = decodeConfig(!encrypted ? getData(resJsonObject) : resJsonObject);
            if (newConfig != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The swap and broadcastUpdate both run on the main thread, so listeners
                        // see the new config by the time onUpdate runs.
                        config = newConfig;
                        broadcastUpdate();
                    }
                });
                // The decrypted text is stored; loadConfig decodes it on the next start.
                saveLastSyncConfig(json);
                reportSyncSuccess(version);
                syncGate.markSynced();
            }
        } catch (Throwable e) {
            // Network, decryption and parse errors are only logged and send no analytics event.
            logError("syncConfig ", e);
        }
    }

    private void logDebug(String message) {
        log.debug(moduleId + " " + message);
    }

    private void logWarn(String message) {
        log.warn(moduleId + " " + message);
    }

    private void logError(String message, Throwable e) {
        log.warn(moduleId + " " + message, e);
    }

    private void reportEvent(String eventId, Map<String, Object> params) {
        // Without a provider, the event is dropped after an optional debug log.
        if (analytics == null) {
            if (log.isDebugEnabled()) {
                logDebug("onEvent without analytics provider eventId:" + eventId + " params:" + params);
            }
            return;
        }
        if (log.isDebugEnabled()) {
            logDebug("onEvent eventId:" + eventId + " params:" + params);
        }
        analytics.onEvent(eventId, params);
    }

    private String getEventPrefix() {
        // Event ids start with eventName, or with moduleId when eventName is empty, giving ids
        // such as app_sync_config_success.
        return eventName != null && !eventName.isEmpty() ? eventName : moduleId;
    }

    private void reportSyncSuccess(String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", version);
        reportEvent(getEventPrefix() + "_sync_config_success", params);
    }

    private void reportSyncFail(String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("msg", msg);
        reportEvent(getEventPrefix() + "_sync_config_fail", params);
    }

}
