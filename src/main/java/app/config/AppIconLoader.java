package app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppIconLoader {

    /**
     * The icon of the app with this package: from IconCache, else from the PackageManager (then
     * cached). Null for an app that is not installed, so callers can show their own fallback.
     */
    public static Drawable loadIcon(Context context, String packageName) {
        Drawable icon = IconCache.Holder.getInstance().getIcons().get(packageName);
        if (icon != null) {
            return icon;
        }
        if (packageName == null) {
            return null;
        }
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        IconCache.Holder.getInstance().getIcons().put(packageName, icon);
        return icon;
    }
}
