package app.config;

import android.view.View;
import android.view.ViewGroup;

/**
 * Loads the ad that a scan's result page shows. A scan screen asks for it while it runs (load);
 * the result page then shows it in its ad container (showIn), through the app's AdManager.
 */
public class ResultAdLoader {

	private static final ResultAdLoader INSTANCE = new ResultAdLoader();

	private String placement;
	private int layoutId;
	private ValueCallback<View> callback;

	public static ResultAdLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * Asks for the ad of the placement, shown in the given layout; callback (may be null) gets the
	 * ad view once it is shown.
	 */
	public synchronized void load(String placement, int layoutId, ValueCallback<View> callback) {
		this.placement = placement;
		this.layoutId = layoutId;
		this.callback = callback;
	}

	/**
	 * Shows the loaded ad in container. Returns false when no ad was loaded. Each load is shown
	 * once.
	 */
	public boolean showIn(ViewGroup container) {
		String adPlacement;
		int adLayoutId;
		ValueCallback<View> adCallback;
		synchronized (this) {
			if (placement == null) {
				return false;
			}
			adPlacement = placement;
			adLayoutId = layoutId;
			adCallback = callback;
			placement = null;
			callback = null;
		}
		View adView = AdManager.getInstance().createAdView(container, adPlacement, adLayoutId, true);
		if (adCallback != null) {
			adCallback.onValue(adView);
		}
		return true;
	}
}
