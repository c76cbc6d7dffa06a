package app.config;

/**
 * A running process found by ProcessScanner, named by the package it belongs to.
 */
public class ProcessInfo {

	private final String packageName;

	public ProcessInfo(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
