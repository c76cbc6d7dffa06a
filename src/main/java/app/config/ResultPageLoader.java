package app.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Prepares the result page of a scan while the scan runs. The result page asks, by placement,
 * whether it was prepared; each preparation is used once.
 */
public class ResultPageLoader {

	private static final ResultPageLoader INSTANCE = new ResultPageLoader();

	private final Set<String> prepared = new HashSet<String>();

	public static ResultPageLoader getInstance() {
		return INSTANCE;
	}

	public synchronized void prepare(String placement) {
		prepared.add(placement);
		Analytics.getInstance().sendAction("result_page_prepare", placement);
	}

	/**
	 * True once after prepare(placement).
	 */
	public synchronized boolean take(String placement) {
		return prepared.remove(placement);
	}
}
