/*
 * Puts each home card's view into a plain Robolectric activity and checks what the user sees and
 * what taps do. Time moves only through the main looper's idleFor, which also drives the cards'
 * animation timing. Several tests touch state shared across the process: the AdManager singleton's
 * request list, the static app config and the FileCache directory, so they compare with earlier
 * values or restore them.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dr.avl.entity.info.AppInfo;
import com.ixvidex.security.view.card.model.SimpleCardData;
import com.ixvidex.security.view.card.model.SimpleGridCardData;
import com.obvivik.booster.security.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Each card as a screen shows it: its view, from BaseCardView, put into an activity.
 * app.config is instrumented so that the cards' System.currentTimeMillis follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.config")
public class HomeCardViewsTest {

    /**
     * Rebuilt before every test, so views from one test never share a parent with another test's
     * views.
     */
    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
    }

    /**
     * getView gets the screen as parent for its layout params; idle(0) then runs the layout and
     * tasks posted on attach before any assert.
     */
    private View add(BaseCardView<?> card) {
        View view = card.getView(screen);
        screen.addView(view);
        idle(0);
        return view;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock ahead by ms and runs every task due up to then; 0 runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int resOf(ImageView iv) {
        // Reads the resource id the drawable was created from, which tells the star images apart.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void batteryCardShowsAndItsTapAsksForTheClickAd() {
        View view = add(new BatteryCardView(activity, new BatteryCardData()));
        // The request list lives in a singleton and grows across tests, so the check is relative
        // to its size before the tap.
        int before = AdManager.getInstance().getClickAdRequests().size();
        view.performClick();
        List<String> asked = AdManager.getInstance().getClickAdRequests();
        assertEquals(before + 1, asked.size());
        assertEquals("BATTERY", asked.get(asked.size() - 1));
    }

    /** Counts the flash starts and when they happen. */
    static class CountingAdCardView extends AdCardView {
        /**
         * Uptime of each flash start; Robolectric's clock makes these exact.
         */
        final List<Long> starts = new ArrayList<>();

        CountingAdCardView(Activity a, AdCardData d) {
            super(a, d);
        }

        @Override
        void startFlashAnimation() {
            // Recorded before calling super, so a start that then does nothing still counts.
            starts.add(SystemClock.uptimeMillis());
            super.startFlashAnimation();
        }
    }

    private static AdCardData adData(boolean withAd) {
        AdCardData data = new AdCardData();
        data.setAdId("home_card");
        // Without an ad info the card has no ad to show.
        if (withAd) data.setAdInfo(new AdSdk.EmptyAd());
        return data;
    }

    @Test
    public void adCardPutsTheAdViewInAndFlashesAgainAfterAPause() {
        CountingAdCardView card = new CountingAdCardView(activity, adData(true));
        ViewGroup adLayout = add(card).findViewById(R.id.ad_layout);
        assertEquals(1, adLayout.getChildCount());
        View light = adLayout.findViewById(com.appnext.R.id.light);
        assertNotNull(light);
        assertTrue(card.flashAnimation instanceof TranslateAnimation);
        assertEquals(800, card.flashAnimation.getDuration());
        // One cycle: the 800 ms sweep, then a 400 ms pause (plus Robolectric's frame steps).
        idle(4000);
        // In 4000 ms a cycle of about 1200 ms fits at least 3 starts; each gap must be 1200 ms or
        // more and under 1300 ms.
        assertTrue(card.starts.size() >= 3);
        for (int i = 1; i < card.starts.size(); i++) {
            long cycle = card.starts.get(i) - card.starts.get(i - 1);
            assertTrue("cycle " + cycle, cycle >= 1200 && cycle < 1300);
        }
        assertEquals(View.INVISIBLE, light.getVisibility());
    }

    @Test
    public void adCardFlashSwitchedOffHidesTheLight() {
        // The static config is shared by every test, so finally puts the default back even when an
        // assert fails.
        ConfigManager.getConfig(activity).isCloseAdFlash = true;
        try {
            CountingAdCardView card = new CountingAdCardView(activity, adData(true));
            View light = add(card).findViewById(com.appnext.R.id.light);
            idle(3000);
            // With the flash off the light is GONE with no animation, yet startFlashAnimation was
            // entered once.
            assertEquals(View.GONE, light.getVisibility());
            assertNull(light.getAnimation());
            assertEquals(1, card.starts.size());
        } finally {
            ConfigManager.getConfig(activity).isCloseAdFlash = false;
        }
    }

    @Test
    public void adCardWithoutAdAddsNothing() {
        CountingAdCardView card = new CountingAdCardView(activity, adData(false));
        ViewGroup adLayout = add(card).findViewById(R.id.ad_layout);
        // No ad info, so nothing goes into the ad layout and no flash starts.
        assertEquals(0, adLayout.getChildCount());
        assertTrue(card.starts.isEmpty());
    }

    @Test
    public void ratingStarsLightUpToTheTappedOne() {
        View view = add(new RatingCardView(activity, new RatingCardData()));
        int[] ids = {R.id.icon_star1, R.id.icon_star2, R.id.icon_star3, R.id.icon_star4, R.id.icon_star5};
        // Taps go up and then down (3, 5, 1), so a lower tap must also clear the stars above it.
        for (int tapped : new int[] {3, 5, 1}) {
            view.findViewById(ids[tapped - 1]).performClick();
            for (int k = 1; k <= 5; k++) {
                ImageView star = view.findViewById(ids[k - 1]);
                assertEquals("tapped " + tapped + ", star " + k,
                        k <= tapped ? R.drawable.icon_star_pressed : R.drawable.icon_star_default, resOf(star));
            }
        }
    }

    @Test
    public void ratingButtonStoresTheScoreAndOpensTheMarketPage() {
        View view = add(new RatingCardView(activity, new RatingCardData()));
        // Waits a second first, since the next test shows the button ignores taps within one
        // second.
        idle(1000);
        view.findViewById(R.id.tv_btn).performClick();
        // The score flag sits in default shared prefs under "IS_ALREADY_SCORE".
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_ALREADY_SCORE", false));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.obvivik.booster.security"), market.getData());
    }

    @Test
    public void ratingButtonIgnoresATapWithinOneSecond() {
        View button = add(new RatingCardView(activity, new RatingCardData())).findViewById(R.id.tv_btn);
        idle(1000);
        button.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // 999 ms after the last accepted tap is still inside the window, so no activity starts.
        idle(999);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // At exactly 1000 ms the tap counts again, which pins the boundary.
        idle(1);
        button.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareCardShowsTotalsAndSharesTheImageWhenThere() throws Exception {
        // 1536 bytes show as "1.50KB", as 1536 / 1024 = 1.5 with two decimals.
        View view = add(new ShareCardView(activity, new ShareCardData(3, 5, 1536L, 0)));
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_virus)).getText().toString());
        assertEquals("5", ((TextView) view.findViewById(R.id.tv_private)).getText().toString());
        assertEquals("1.50KB", ((TextView) view.findViewById(R.id.tv_junk)).getText().toString());

        File image = FileCache.getInstance().getDirectory().getFile("share_app.png");
        // Removing the image first shows that sharing still works without a file and then leaves
        // out EXTRA_STREAM.
        image.delete();
        // Cleared so that entry 0 of the "Analytics" tag is the log from this tap.
        ShadowLog.clear();
        view.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("SHARE"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));

        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }
        view.findViewById(R.id.btn_ok).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", send.getType());
        assertEquals(3, activity.getContentResolver().openInputStream(stream).available());
    }

    @Test
    public void simpleCardShowsIconAndTitle() {
        SimpleCardData data = new SimpleCardData();
        data.icon = new ColorDrawable(0xFF00FF00);
        data.title = "Boost done";
        View view = add(new SimpleCardView(activity, data));
        assertEquals(data.icon, ((ImageView) view.findViewById(R.id.iv_icon)).getDrawable());
        assertEquals("Boost done", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void simpleGridCardShowsTheAppsInTwoSpacedColumns() {
        SimpleGridCardData data = new SimpleGridCardData();
        data.desc = "3 risky apps";
        ColorDrawable icon = new ColorDrawable(0xFFFF0000);
        for (int i = 0; i < 3; i++) {
            AppInfo app = new AppInfo();
            app.setPackageName("com.example.app" + i);
            data.apps.add(app);
        }
        // Only app0 gets an icon; app1 and app2 fall back to the default resource.
        AppInfo.setAppIcon("com.example.app0", icon);
        View view = add(new SimpleGridCardView(activity, data));
        assertEquals("3 risky apps", ((TextView) view.findViewById(R.id.result_desc)).getText().toString());
        RecyclerView grid = view.findViewById(R.id.result_icon);
        assertEquals(3, grid.getChildCount());
        assertEquals(icon, ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_image)).getDrawable());
        assertEquals(R.drawable.default_trojan_icon, // an app without an icon
                shadowOf(((ImageView) grid.getChildAt(1).findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());

        // outer is the gap at the grid's edges and inner the gap between items.
        int outer = activity.getResources().getDimensionPixelSize(R.dimen.gridview_item_gap);
        int inner = activity.getResources().getDimensionPixelSize(R.dimen.gridview_item_gap_top);
        View first = grid.getChildAt(0), second = grid.getChildAt(1), third = grid.getChildAt(2);
        // With two columns the second item starts at half the width plus the inner gap; the third
        // wraps to a new row, inner below the first.
        int column = grid.getWidth() / 2;
        assertEquals(outer, first.getLeft());
        assertEquals(outer, first.getTop());
        assertEquals(column + inner, second.getLeft());
        assertEquals(outer, second.getTop());
        assertEquals(outer, third.getLeft());
        assertEquals(first.getBottom() + inner, third.getTop());
    }
}
