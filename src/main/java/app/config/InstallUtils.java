package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtils {

    /**
     * The time this app was first installed (ms), 0 when the system does not tell.
     */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
