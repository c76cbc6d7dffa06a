package com.ixvidex.security.mgr;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.ixvidex.security.entity.AppEntity.ProcessType;

import org.obroto.alog.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.config.BrowsingHistoryItem;

/**
 * Holds the state of the running scan. Temperatures are read in degrees Celsius and shown in
 * the unit of the user's region: Fahrenheit where that is the common unit, else Celsius.
 */
public class ScanManager {

	/** Regions that show temperatures in Fahrenheit. */
	private static final String[] FAHRENHEIT_COUNTRIES = { "US", "BS", "BZ", "KY", "PW", "LR", "FM", "MH" };

	/** Each cleaned process lowers the temperature by one degree Celsius, at most this much in all. */
	private static final int MAX_TEMPERATURE_DROP = 10;

	private static ScanManager sInstance;

	private ProcessType processType;

	public static synchronized ScanManager getInstance() {
		if (sInstance == null) {
			sInstance = new ScanManager();
		}
		return sInstance;
	}

	public void setProcessType(ProcessType processType) {
		this.processType = processType;
	}

	private static boolean useFahrenheit() {
		String country = Locale.getDefault().getCountry();
		for (String code : FAHRENHEIT_COUNTRIES) {
			if (code.equalsIgnoreCase(country)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A temperature in degrees Celsius, in the shown unit.
	 */
	public int convertTemperature(int celsius) {
		if (useFahrenheit()) {
			return Math.round(celsius * 9f / 5f + 32);
		}
		return celsius;
	}

	public String getTemperatureUnit() {
		return useFahrenheit() ? "\u00b0F" : "\u00b0C";
	}

	/**
	 * Degrees Celsius that cleaning the given number of processes takes off.
	 */
	public int getTemperatureDrop(int processCount) {
		return Math.min(processCount, MAX_TEMPERATURE_DROP);
	}

	/**
	 * The drop of getTemperatureDrop as a difference in the shown unit.
	 */
	public int getConvertedTemperatureDrop(int processCount) {
		int drop = getTemperatureDrop(processCount);
		if (useFahrenheit()) {
			return Math.round(drop * 9f / 5f);
		}
		return drop;
	}

	/** The browser's history, served by the browser's content provider; bookmark = 0 marks a visit. */
	private static final Uri BROWSER_HISTORY_URI = Uri.parse("content://browser/bookmarks");
	private static final String HISTORY_SELECTION = "bookmark = ?";
	private static final String PREFS_BROWSING_HISTORY = "browsing_history";
	private static final String KEY_IGNORED_URLS = "ignored_urls";

	/** The entries the last getBrowsingHistory call listed. */
	private List<BrowsingHistoryItem> browsingHistory = new ArrayList<BrowsingHistoryItem>();

	private static SharedPreferences historyPrefs() {
		return BaseApplication.getContext().getSharedPreferences(PREFS_BROWSING_HISTORY, Context.MODE_PRIVATE);
	}

	/**
	 * Reads the browser's history, newest first, one entry per URL, leaving out the ignored URLs. An
	 * absent or refusing browser gives an empty list.
	 */
	public List<BrowsingHistoryItem> getBrowsingHistory() {
		Set<String> ignored = historyPrefs().getStringSet(KEY_IGNORED_URLS, new HashSet<String>());
		Set<String> seen = new HashSet<String>();
		List<BrowsingHistoryItem> items = new ArrayList<BrowsingHistoryItem>();
		Cursor cursor = null;
		try {
			cursor = BaseApplication.getContext().getContentResolver().query(BROWSER_HISTORY_URI,
					new String[] { "url" }, HISTORY_SELECTION, new String[] { "0" }, "date DESC");
			while (cursor != null && cursor.moveToNext()) {
				String url = cursor.getString(0);
				if (url != null && url.length() > 0 && !ignored.contains(url) && seen.add(url)) {
					items.add(new BrowsingHistoryItem(url));
				}
			}
		} catch (SecurityException e) {
			// the browser does not share its history with this app
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		browsingHistory = items;
		return items;
	}

	/**
	 * Keeps the entries last listed out of later reads.
	 */
	public void ignoreBrowsingHistory() {
		SharedPreferences prefs = historyPrefs();
		Set<String> ignored = new HashSet<String>(prefs.getStringSet(KEY_IGNORED_URLS, new HashSet<String>()));
		for (BrowsingHistoryItem item : browsingHistory) {
			ignored.add(item.getUrl());
		}
		prefs.edit().putStringSet(KEY_IGNORED_URLS, ignored).apply();
		browsingHistory = new ArrayList<BrowsingHistoryItem>();
	}

	/**
	 * Deletes the entries last listed from the browser's history.
	 */
	public void clearBrowsingHistory() {
		ContentResolver resolver = BaseApplication.getContext().getContentResolver();
		try {
			for (BrowsingHistoryItem item : browsingHistory) {
				resolver.delete(BROWSER_HISTORY_URI, HISTORY_SELECTION + " AND url = ?",
						new String[] { "0", item.getUrl() });
			}
		} catch (SecurityException e) {
			// the browser does not let this app change its history
		} catch (IllegalArgumentException e) {
			// no browser provides the history
		}
		browsingHistory = new ArrayList<BrowsingHistoryItem>();
	}
}
