package app.config;

import android.content.Context;
import android.net.Uri;

public class ConfigUrlBuilder {
    /**
     * The config URL with the pub id, module, app version code and name, and the version of the
     * last synced config (empty when none) as query parameters.
     */
    public static String buildUrl(Context context, String configUrl, String pubId, String moduleId,
                                  int versionCode, String versionName, String lastVersion) {
        return Uri.parse(configUrl).buildUpon()
                .appendQueryParameter("pub_id", pubId)
                .appendQueryParameter("module", moduleId)
                .appendQueryParameter("version_code", String.valueOf(versionCode))
                .appendQueryParameter("version_name", versionName != null ? versionName : "")
                .appendQueryParameter("last_version", lastVersion != null ? lastVersion : "")
                .build().toString();
    }
}
