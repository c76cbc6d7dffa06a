/*
 * Robolectric tests for three simple screens. The terms page takes its toolbar title and WebView
 * URL from the "title" and "url" extras and finishes on home. The standby settings page builds a
 * single toggle row titled like its toolbar. The test activity uses its own layout rather than the
 * settings list and finishes on any menu item.
 */
package com.obvivik.booster.security.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivik.booster.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensSettingsAndTermsTest {

    @Test
    public void termsPageShowsTitleExtraAndLoadsUrlExtra() {
        // The activity reads these two keys: "title" for the toolbar and "url" for the WebView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAndPrivacyActivity.class)
                .putExtra("title", "Privacy policy").putExtra("url", "https://example.com/privacy");
        TermsAndPrivacyActivity activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class, intent)
                .setup().get();

        assertEquals("Privacy policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = activity.findViewById(R.id.webview_content);
        // The shadow records the URL passed to loadUrl, and it must match the extra exactly.
        assertEquals("https://example.com/privacy", shadowOf(webView).getLastLoadedUrl());
        // The home item, sent by the toolbar's up arrow, finishes the page.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void standbySettingsHasOneStandbyToggleRow() {
        StandbySettingActvity activity = Robolectric.buildActivity(StandbySettingActvity.class).setup().get();

        String standby = activity.getString(R.string.standby);
        assertEquals(standby, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        LinearLayout rows = activity.findViewById(R.id.ll_setting_items);
        // The container holds exactly one row, whose title matches the toolbar title.
        assertEquals(1, rows.getChildCount());
        assertEquals(standby, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        SwitchCompat toggle = rows.getChildAt(0).findViewById(R.id.cb_action);
        // With fresh preferences the toggle starts off.
        assertFalse(toggle.isChecked());
    }

    @Test
    public void testActivityShowsItsOwnLayoutAndFinishesOnAnyMenuItem() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The settings list id is absent, so this activity does not inflate the settings layout.
        assertNull(activity.findViewById(R.id.ll_setting_items));
        // An id that is not home still finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.cb_action));
        assertTrue(activity.isFinishing());
    }
}
