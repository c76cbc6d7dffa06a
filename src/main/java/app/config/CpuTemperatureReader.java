package app.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the CPU temperature, in degrees Celsius, from the kernel's thermal zones. A zone whose type
 * names the CPU is preferred; otherwise the highest plausible reading is taken. 0 when none can be
 * read.
 */
public class CpuTemperatureReader {

	private static final String THERMAL_DIR = "/sys/class/thermal";

	public static int read() {
		File[] zones = new File(THERMAL_DIR).listFiles();
		if (zones == null) {
			return 0;
		}
		int cpuReading = 0;
		int maxReading = 0;
		for (File zone : zones) {
			if (!zone.getName().startsWith("thermal_zone")) {
				continue;
			}
			int celsius = toCelsius(readLine(new File(zone, "temp")));
			if (celsius <= 0 || celsius > 150) {
				continue;
			}
			String type = readLine(new File(zone, "type"));
			if (type != null && isCpuZone(type.toLowerCase()) && celsius > cpuReading) {
				cpuReading = celsius;
			}
			maxReading = Math.max(maxReading, celsius);
		}
		return cpuReading > 0 ? cpuReading : maxReading;
	}

	private static boolean isCpuZone(String type) {
		return type.contains("cpu") || type.contains("tsens") || type.contains("x86_pkg_temp")
				|| type.contains("soc");
	}

	/** Kernels report millidegrees or degrees. */
	private static int toCelsius(String value) {
		if (value == null) {
			return 0;
		}
		try {
			long raw = Long.parseLong(value.trim());
			return (int) (raw >= 1000 ? raw / 1000 : raw);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String readLine(File file) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			return reader.readLine();
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
