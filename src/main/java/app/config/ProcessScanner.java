/*
 * Walks ActivityManager's running process list and emits one ProcessInfo per package each process
 * hosts, leaving out this app's own package. A package can appear in several processes, so the
 * result may hold duplicates.
 */
package app.config;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packages of the running processes of other apps, as ActivityManager reports them.
 */
public class ProcessScanner {

	public static List<ProcessInfo> getRunningProcesses(Context context) {
		List<ProcessInfo> result = new ArrayList<ProcessInfo>();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null; an empty list is returned then.
		if (processes == null) {
			return result;
		}
		String ownPackage = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			String[] packages = process.pkgList;
			if (packages == null || packages.length == 0) {
				// A process named "pkg:service" belongs to pkg.
				String name = process.processName;
				if (name == null) {
					continue;
				}
				int colon = name.indexOf(':');
				packages = new String[] { colon < 0 ? name : name.substring(0, colon) };
			}
			for (String pkg : packages) {
				// Null entries and this app's package are skipped; duplicates are kept.
				if (pkg != null && !pkg.equals(ownPackage)) {
					result.add(new ProcessInfo(pkg));
				}
			}
		}
		return result;
	}
}
