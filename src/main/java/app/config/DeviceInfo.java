/*
 * Reads this app's version code and name from the package manager, the name of the current
 * process, and the system HTTP user agent. The version lookups share one package query and turn
 * its failure into 0 or "".
 */
package app.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class DeviceInfo {
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Any exception, not only a missing package, gives null, which both version getters turn into
     * a default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The name of the process this code runs in, or null when it cannot be told. */
    public static String getProcessName(Context context) {
        // From Android P the name comes from Application. Before P, or when that gives null, the
        // running processes are searched for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list ends in null below.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** The system's HTTP user agent, or null (HttpFetcher then sends its own). */
    public static String getUserAgent(Context context) {
        // The context is not used; the value is the JVM property http.agent.
        return System.getProperty("http.agent");
    }
}
