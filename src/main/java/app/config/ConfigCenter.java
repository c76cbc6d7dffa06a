package app.config;

import android.content.Context;

import com.obvivik.booster.security.R;

import dr.security.drlibrary.config.jsonbean.PopConfigBean;

/**
 * The app's remote configs: each module is loaded from its last sync, else its plain asset under
 * config/, and kept in sync with the config server (URL, pub id and key: string resources
 * config_url, config_pub_id, config_key).
 */
public class ConfigCenter {
    private static ConfigCenter instance;

    private final ConfigManager<AppConfigBean> appConfig;
    private final ConfigManager<PopConfigBean> popConfig;

    public static synchronized ConfigCenter getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigCenter(context.getApplicationContext());
        }
        return instance;
    }

    private ConfigCenter(Context context) {
        String url = context.getString(R.string.config_url);
        String pubId = context.getString(R.string.config_pub_id);
        String key = context.getString(R.string.config_key);
        // AppConfigBuilder names the module "app"; the pop rules are their own module.
        appConfig = new ConfigManager.AppConfigBuilder<>(context, AppConfigBean.class, url, pubId)
                .setCacheKey("config/app.json").setEncryptKey(key)
                .build();
        popConfig = new ConfigManager.Builder<>(context, PopConfigBean.class, url, pubId, "pop",
                DeviceInfo.getVersionCode(context), DeviceInfo.getVersionName(context))
                .setCacheKey("config/pop.json").setEncryptKey(key)
                .build();
        appConfig.loadConfig();
        popConfig.loadConfig();
    }

    public AppConfigBean getAppConfigBean() {
        return appConfig.getConfig();
    }

    public PopConfigBean getPopConfigBean() {
        return popConfig.getConfig();
    }
}
