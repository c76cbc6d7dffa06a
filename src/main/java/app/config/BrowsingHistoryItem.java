package app.config;

/**
 * One entry of the browser's history, as ScanManager reads it.
 */
public class BrowsingHistoryItem {

	private final String url;

	public BrowsingHistoryItem(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
