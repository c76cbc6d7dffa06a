/*
 * Drives the progress controller on Robolectric's paused main looper and reads the percentages it
 * reports to a listener. Tests set a total, start a target range or a timed run, let virtual time
 * pass, then stop it, checking where progress eased to and whether callbacks cease.
 */
package com.dr.avl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullSdcardScanProcessContrlTest {
    private final List<Float> got = new ArrayList<>();
    /**
     * got::add records every reported percentage in order, and run() returns only the newest one.
     */
    private final FullSdcardScanProcessContrl contrl = new FullSdcardScanProcessContrl(got::add);

    private float run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return got.get(got.size() - 1);
    }

    @Test
    public void easesTowardRangePercentThenRunsTo100() {
        contrl.setTotal(1000);
        // Range 500 to 1000 of a total of 1000 is the 50 percent that progress settles just above.
        contrl.setRange(500, 1000);
        assertTrue(run(1_000) < 10f);
        float eased = run(60_000);
        assertTrue(eased >= 50f && eased < 51f);
        // stop(false) keeps ticking up to 100, after which the number of callbacks stays fixed.
        contrl.stop(false);
        assertEquals(100f, run(30_000), 0f);
        int n = got.size();
        run(5_000);
        assertEquals(n, got.size());
    }

    @Test
    public void easesTowardDurationEndAndStopsAtOnce() {
        contrl.setTotal(1000);
        contrl.startDuration(0, 4000, 50);
        float eased = run(60_000);
        assertTrue(eased >= 50f && eased <= 51.5f);
        // stop(true) halts at once, so the last eased value holds and no further callbacks arrive.
        contrl.stop(true);
        int n = got.size();
        assertEquals(eased, run(30_000), 0f);
        assertEquals(n, got.size());
    }

    @Test
    public void durationLongerThanSpanTimesTickStillEases() {
        contrl.setTotal(1000);
        contrl.startDuration(0, 6000, 50);
        assertTrue(run(60_000) >= 50f); // 50 over 6000 ms: step 0.83, not 0
    }
}
