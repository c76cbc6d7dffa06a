package app.config;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Kills other apps' background processes, except those the system and the user rely on.
 */
public class ProcessUtils {

	public static boolean isWhitelisted(String packageName) {
		return TrustAppManager.getTrustedApps().contains(packageName);
	}

	public static void killProcess(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
	}
}
