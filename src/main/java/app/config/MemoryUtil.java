/*
 * Reports the device's total memory, read from /proc/meminfo, and the memory the ActivityManager
 * reports as available, both in bytes.
 */
package app.config;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {

    /**
     * Total memory of the device in bytes, from /proc/meminfo; 0 if it cannot be read
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // "MemTotal:        3867348 kB"
                    String[] parts = line.split("\\s+");
                    // Splitting on spaces gives "MemTotal:", "3867348", "kB"; the kB value times
                    // 1024 gives 3960164352 bytes.
                    return Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (IOException | RuntimeException e) {
            // A short or non-numeric line also lands here, and the method then returns 0.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Also reached when the file has no MemTotal line.
        return 0;
    }

    /**
     * Memory available to apps in bytes, as the ActivityManager reports it
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object, from which availMem is read.
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
