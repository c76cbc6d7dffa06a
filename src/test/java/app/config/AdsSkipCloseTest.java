/*
 * Tests the skip/close overlay that AdUtil adds to an ad activity. trackSkipClose records an ad
 * together with its SkipCheckConfig. A later doCheckSkipClose on an AdActivity then shows the
 * countdown panel and the close button as the config asks, and it finishes the activity when
 * either control is used or the countdown ends. The check does nothing when the track is older
 * than the timeout or when the tracked ad is not the AdMob interstitial.
 */
package app.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdActivity;
import com.obvivik.booster.security.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsSkipCloseTest {
    /** Tracks an AdMob interstitial, then checks an AdActivity against the track. */
    private static Activity showAd(SkipCheckConfig config, long sleepMs, long timeout) throws Exception {
        // setupActivity takes the activity to resumed with its views in place, so the check below
        // has a view tree to add its panel to.
        Activity activity = Robolectric.setupActivity(AdActivity.class);
        AdUtil.trackSkipClose(new AdMobInterstitialAd(), config);
        // Real time passes here, not the looper's clock; the stale case sleeps 50 ms against a 20
        // ms timeout to age the track.
        Thread.sleep(sleepMs);
        AdUtil.doCheckSkipClose(activity, timeout);
        return activity;
    }

    /**
     * Moves the main looper's fake clock forward and runs the callbacks and frames that fall due.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void pauseFrames() {
        // frames run only as the clock is advanced, so the countdown can be seen midway
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void countsDownAndFinishesAtTimeout() throws Exception {
        // Timeline for a 3000 ms countdown: at 20 ms the label reads 3 s; at 1520 ms, with 1480 ms
        // left, it reads 2 s and the bar is near half; at 3020 ms the activity is finishing.
        Activity activity = showAd(new SkipCheckConfig(3000, true, false), 0, 5000);
        View panel = activity.findViewById(R.id.ad_skip_progress_panel);
        TextView text = activity.findViewById(R.id.ad_skip_progress_text);
        CircleProgressBar progress = activity.findViewById(R.id.ad_skip_progress);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_btn_close).getVisibility());
        advance(20);
        assertEquals("Skip 3 s", text.getText().toString());
        advance(1500);
        assertEquals("Skip 2 s", text.getText().toString());
        assertTrue(progress.getProgress() > 40 && progress.getProgress() < 60);
        assertFalse(activity.isFinishing());
        advance(1500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAndCloseFinishAtOnce() throws Exception {
        // A zero-length countdown with both controls shown: clicking the panel finishes the
        // activity at once, without advancing the clock.
        Activity activity = showAd(new SkipCheckConfig(0, true, true), 0, 5000);
        activity.findViewById(R.id.ad_skip_progress_panel).performClick();
        assertTrue(activity.isFinishing());

        // With skip off the panel stays hidden even under a 60 s countdown, and the close button
        // alone finishes the activity.
        activity = showAd(new SkipCheckConfig(60000, false, true), 0, 5000);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_skip_progress_panel).getVisibility());
        activity.findViewById(R.id.ad_btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staleOrOtherTrackDoesNothing() throws Exception {
        // The track is 50 ms old when checked against a 20 ms timeout, so no panel is added and
        // nothing finishes the activity later.
        Activity activity = showAd(new SkipCheckConfig(10, true, true), 50, 20);
        assertNull(activity.findViewById(R.id.ad_skip_progress_panel));
        advance(100);
        assertFalse(activity.isFinishing());

        activity = Robolectric.setupActivity(AdActivity.class);
        // A FakeAd track does not match an AdActivity, so a fresh track well within the timeout
        // still adds nothing.
        AdUtil.trackSkipClose(new FakeAd(), new SkipCheckConfig(10, true, true));
        AdUtil.doCheckSkipClose(activity, 5000);
        assertNull(activity.findViewById(R.id.ad_skip_progress_panel));
    }
}
