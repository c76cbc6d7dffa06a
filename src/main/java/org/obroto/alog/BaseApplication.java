package org.obroto.alog;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for the log classes and starts the log manager.
 */
public class BaseApplication extends Application {

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
		ALogManager.init();
	}
}
