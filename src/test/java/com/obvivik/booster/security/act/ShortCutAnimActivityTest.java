/*
 * Robolectric tests for the shortcut animation screen. A custom ActivityManager shadow records
 * every killed package, and the choreographer is paused so animation frames run only as the test
 * steps the clock. Each test sets a process list and available memory, then starts the activity
 * with an intent. The tap action kills only packages outside the spared set, pulses the view, then
 * shows a dialog with the freed memory. Source bounds place the view, and any other action kills
 * nothing.
 */
package com.obvivik.booster.security.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivik.booster.security.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;

import app.config.CommonUtil;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortCutAnimActivityTest.KillRecorder.class)
public class ShortCutAnimActivityTest {

    /** The framework shadow keeps only the last killed package: this one keeps them all. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static so the shadow and the test share it; synchronized because the test polls it while
         * kills are recorded, and cleared before each test.
         */
        static final Set<String> killed = Collections.synchronizedSet(new HashSet<String>());

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            // Calling the parent keeps the framework shadow's own record as well.
            super.killBackgroundProcesses(packageName);
        }
    }

    /**
     * The action the activity treats as a tap; the ACTION_MAIN test shows other actions start no
     * cleaning.
     */
    static final String ACTION = "com.clean.antivirus.tap";
    /**
     * The app's own package, which the activity never kills.
     */
    static final String SELF = "com.obvivik.booster.security";

    ActivityManager am;

    @Before
    public void setUp() {
        KillRecorder.killed.clear();
        // frames come only as the test moves the clock, so the animations can be watched
        ShadowChoreographer.setPaused(true);
        am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1 GiB reported as available memory.
        info.availMem = 1024L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
    }

    private void running(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (String pkg : packages) {
            // Only the process name and package list are set, which is all the kill filter needs
            // here.
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
            p.processName = pkg;
            p.pkgList = new String[]{pkg};
            list.add(p);
        }
        shadowOf(am).setProcesses(list);
    }

    private static void awaitKilled(String... packages) throws InterruptedException {
        // Polls every 20 ms for up to 5 s of wall-clock time; on timeout it just returns, leaving
        // the following assertion to fail.
        long deadline = System.currentTimeMillis() + 5000;
        while (!KillRecorder.killed.containsAll(Arrays.asList(packages)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    /** Moves the clock in frame steps: a paused choreographer runs one frame per step. */
    private static void idle(long ms) {
        // 10 ms steps, so idle(250) runs 25 steps and up to 25 frames.
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void tapKillsUntrustedPulsesThenShowsFreedMemoryAndBackCloses() throws Exception {
        running("com.example.game", "com.android.systemui", SELF, "com.example.chat");
        ShortCutAnimActivity activity = Robolectric.buildActivity(ShortCutAnimActivity.class,
                new Intent(ACTION)).setup().get();
        // Every nextInt returns 50 whatever the bound, so the random part of the result is fixed.
        activity.random = new Random() { public int nextInt(int bound) { return 50; } };
        View view = activity.findViewById(R.id.short_cut_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Without source bounds the view is centred in its parent.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        awaitKilled("com.example.game", "com.example.chat");
        // systemui and the app itself are spared, so only the two example apps are killed.
        assertEquals(new HashSet<>(Arrays.asList("com.example.game", "com.example.chat")), KillRecorder.killed);

        idle(250);
        // 250 ms in, the pulse has scaled the view above 1.1.
        assertTrue(view.getScaleX() > 1.1f);
        idle(450);
        // At 700 ms the pulse is over, back at scale 1, and no dialog has opened yet.
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertNull(ShadowDialog.getLatestDialog());

        // By 2000 ms the view is hidden and the result dialog is showing.
        idle(1300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, view.getVisibility());
        // memory in use did not change, so the figure is the added 250 MB
        String freed = CommonUtil.formatSize(250L * 1024 * 1024);
        TextView line = dialog.findViewById(R.id.clean_result_freed);
        assertEquals(activity.getString(R.string.boost_result_freed, freed), line.getText().toString());
        // the line reads on the dialog's own background: contrast of at least 3:1
        float text = Color.luminance(line.getCurrentTextColor());
        float back = Color.luminance(((ColorDrawable) ((View) line.getParent()).getBackground()).getColor());
        // The WCAG contrast ratio (L1 + 0.05) / (L2 + 0.05); white on black gives 1.05 / 0.05 =
        // 21.
        assertTrue((Math.max(text, back) + 0.05f) / (Math.min(text, back) + 0.05f) >= 3);

        // Clearing the log makes the first Analytics entry the one caused by the back press.
        ShadowLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals("event 4", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        // The finish comes between 250 and 350 ms after back dismisses the dialog.
        idle(250);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trustedAppsAndSelfSparedViewOverSourceBoundsBackFinishesAtOnce() throws Exception {
        // Phone, the app itself and GMS are spared; only com.example.last is killed.
        running("com.android.phone", SELF, "com.google.android.gms", "com.example.last");
        Intent intent = new Intent(ACTION);
        intent.setSourceBounds(new Rect(40, 300, 140, 420));
        ShortCutAnimActivity activity = Robolectric.buildActivity(ShortCutAnimActivity.class, intent).setup().get();

        awaitKilled("com.example.last");
        assertEquals(Collections.singleton("com.example.last"), KillRecorder.killed);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                activity.findViewById(R.id.short_cut_view).getLayoutParams();
        // The view is placed at the bounds' top-left corner, with the status bar height taken off
        // the top because the bounds are in screen coordinates.
        assertEquals(300 - CommonUtil.getStatusBarHeight(activity), lp.topMargin);
        assertEquals(40, lp.leftMargin);
        // Both width and height are 140 - 40 = 100, the bounds' width, not their 120 px height.
        assertEquals(100, lp.width);
        assertEquals(100, lp.height);

        assertNull(ShadowDialog.getLatestDialog());
        // With no dialog open, back finishes the activity at once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherActionKillsNothingAndShowsNoDialog() throws Exception {
        running("com.example.game");
        ShortCutAnimActivity activity = Robolectric.buildActivity(ShortCutAnimActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        // The real sleep gives any kill time to happen, then 3 s of frames let any dialog or
        // finish appear.
        Thread.sleep(300);
        idle(3000);
        assertTrue(KillRecorder.killed.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
