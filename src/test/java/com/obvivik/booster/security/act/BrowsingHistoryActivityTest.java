/*
 * Tests the activity that lists another app's browser history, read through a content provider
 * registered at the browser authority. Tests install the provider with fixed visits (all but the
 * last), start the activity, idle the main looper, and compare the URLs shown in the RecyclerView
 * with those left in the provider. Tapping a row opens its URL, the clear menu item finishes
 * without deleting, the ignore button hides the listed items from later reads, and the clear
 * button deletes them from the provider.
 */
package com.obvivik.booster.security.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.browser.BrowserHistoryProvider;
import com.ixvidex.security.mgr.ScanManager;
import com.obvivik.booster.security.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest {

    /**
     * The bookmarks URI the history provider serves; rows carry url, date and bookmark columns.
     */
    private static final Uri HISTORY = Uri.parse("content://browser/bookmarks");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** The browser, another program, with two visited URLs (one visited twice) and a bookmark. */
    private void installBrowser() {
        Robolectric.setupContentProvider(BrowserHistoryProvider.class, BrowserHistoryProvider.AUTHORITY);
        visit("https://old.example/", 1000, 0);
        visit("https://new.example/", 3000, 0);
        // old.example is visited twice; the list shows it once, placed by its later date of 2000
        // behind new.example at 3000.
        visit("https://old.example/", 2000, 0);
        // A bookmark flag of 1 keeps this row out of the history list while it stays in the
        // provider.
        visit("https://saved.example/", 4000, 1);
    }

    private void visit(String url, long date, int bookmark) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("date", date);
        values.put("bookmark", bookmark);
        resolver.insert(HISTORY, values);
    }

    /**
     * Reads every url from the provider in _id order, the browser's own view of its data.
     */
    private List<String> providerUrls() {
        List<String> urls = new ArrayList<>();
        try (Cursor c = resolver.query(HISTORY, new String[] {"url"}, null, null, "_id")) {
            while (c.moveToNext()) {
                urls.add(c.getString(0));
            }
        }
        return urls;
    }

    /**
     * Each call builds a new activity and idles the main looper so work posted during setup has
     * run before the checks.
     */
    private BrowsingHistoryActivity start() {
        BrowsingHistoryActivity activity = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the tv_content text of each attached row, so only rows laid out in the list are
     * counted.
     */
    private static List<String> shownUrls(BrowsingHistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            urls.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return urls;
    }

    @Test
    public void listsHistoryNewestFirstAndOpensTappedUrlOncePerSecond() throws InterruptedException {
        installBrowser();
        BrowsingHistoryActivity activity = start();

        assertEquals(Arrays.asList("https://new.example/", "https://old.example/"), shownUrls(activity));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.browsing_history), toolbar.getTitle().toString());
        // The toolbar serves as the action bar with the up arrow shown.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first tap opens the row's URL with ACTION_VIEW.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://new.example/", opened.getDataString());

        // A tap within a second of the previous one opens nothing.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Thread.sleep(1000); // the activity reads the wall clock
        list.getChildAt(1).performClick();
        assertEquals("https://old.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // The clear menu item finishes the activity but leaves all four rows in the provider.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_clear));
        assertTrue(activity.isFinishing());
        assertEquals(4, providerUrls().size());
    }

    @Test
    public void ignoreKeepsListedItemsOutOfLaterReads() {
        installBrowser();
        BrowsingHistoryActivity activity = start();
        // The btn_igonre button finishes the activity with result code 0x21.
        activity.findViewById(R.id.btn_igonre).performClick();
        assertEquals(0x21, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A visit added after ignoring is the only one listed next time: the ignored URLs stay
        // hidden though the provider still holds them.
        visit("https://later.example/", 5000, 0);
        assertEquals(Collections.singletonList("https://later.example/"), shownUrls(start()));
        // Ignoring leaves the browser's own history as it was.
        assertEquals(5, providerUrls().size());
    }

    @Test
    public void clearDeletesListedHistoryFromTheBrowser() {
        installBrowser();
        BrowsingHistoryActivity activity = start();
        // This visit arrives after the activity loaded, so it is not in the listed set that clear
        // deletes.
        visit("https://unlisted.example/", 5000, 0);
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(0x21, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Clear removed only the listed rows; the bookmark and the unlisted visit remain, and the
        // next start lists only the unlisted one.
        assertEquals(Arrays.asList("https://saved.example/", "https://unlisted.example/"), providerUrls());
        assertEquals(Collections.singletonList("https://unlisted.example/"), shownUrls(start()));
    }

    @Test
    public void withoutBrowserTheListIsEmptyAndClearDoesNothing() {
        // With no provider at the authority the list is empty, and clear still finishes with the
        // same result code while ScanManager's browsing history stays empty.
        BrowsingHistoryActivity activity = start();
        assertTrue(shownUrls(activity).isEmpty());
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(0x21, shadowOf(activity).getResultCode());
        assertTrue(ScanManager.getInstance().getBrowsingHistory().isEmpty());
    }
}
