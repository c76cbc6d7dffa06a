package app.config;

/**
 * Reports the user's navigation between screens.
 */
public class NavigationTracker {

	public static void onBack() {
		Analytics.getInstance().sendEvent("navigation_back");
	}
}
