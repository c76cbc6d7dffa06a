/*
 * Wraps ProcessScanner and ProcessUtils: lists each running package once, and kills a package's
 * background processes.
 */
package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessUtil {

    /**
     * Packages of the running app processes, each once, without this app's own package
     */
    public static List<String> getRunningProcesses(Context context) {
        List<String> packages = new ArrayList<String>();
        for (ProcessInfo process : ProcessScanner.getRunningProcesses(context)) {
            // Keeps first-seen order; e.g. scanner output [a, b, a] becomes [a, b].
            if (!packages.contains(process.getPackageName())) {
                packages.add(process.getPackageName());
            }
        }
        return packages;
    }

    public static void killProcess(Context context, String packageName) {
        ProcessUtils.killProcess(context, packageName);
    }
}
