/*
 * Checks small app helpers one by one: the composite image downloader that MyApp gives the image
 * loader, PeriodicTask's repeated checks, the ViewAnimations builders, DragTouchListener's drag,
 * swipe and click handling, constraint widget groups and their solver, a LoadableFragment, and
 * WifiHelper. Each test builds its own objects. Time moves only when idle runs the main looper, so
 * a test decides when posted checks, animations and touch timing advance.
 */
package app.config;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static app.config.ViewAnimations.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.solver.widgets.ConstraintWidget;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderAndUiHelpersTest {

    private static void idle(long ms) {
        // Runs every main looper task due within the next ms, advancing the clock.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void imageLoaderInitLoadsAppIconsAndOtherUris() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.icon";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // The shadow package manager now knows this package, so the appicon scheme has an icon to
        // draw.
        shadowOf(context.getPackageManager()).installPackage(pkg);

        // MyApp started the loader with the app's downloaders
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(ImageLoader.getInstance().loadImageSync("appicon://com.example.icon"));
        CompositeImageDownloader downloader = (CompositeImageDownloader) ImageLoaderInit.getDownloader(context);
        // The app's composite holds two downloaders.
        assertEquals(2, downloader.getDownloaderCount());

        byte[] png = downloader.getStream("appicon://com.example.icon", null).readAllBytes();
        // Bytes 1 to 3 of any PNG file are "PNG", so this shows the icon was encoded as PNG.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        // A package that isn't installed gives a null stream, not an exception.
        assertNull(downloader.getStream("appicon://com.example.absent", null));
        File file = new File(context.getCacheDir(), "plain.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, downloader.getStream("file://" + file, null).readAllBytes());

        // newest first; one that does not know the scheme is passed over; same class added once
        ImageDownloader older = (uri, extra) -> new ByteArrayInputStream(new byte[]{7});
        CompositeImageDownloader composite = new CompositeImageDownloader(older);
        composite.addDownloader(new BaseImageDownloader(context));
        composite.addDownloader(new BaseImageDownloader(context));
        // The second BaseImageDownloader is the same class and is not added again, so the count is
        // older plus one.
        assertEquals(2, composite.getDownloaderCount());
        // BaseImageDownloader cannot handle appicon, so the request falls through to older, which
        // returns 7.
        assertEquals(7, composite.getStream("appicon://com.example.icon", null).readAllBytes()[0]);
        // file is tried on the newest first, so the real file's first byte, 1, comes back and
        // older is not used.
        assertEquals(1, composite.getStream("file://" + file, null).readAllBytes()[0]);
    }

    @Test
    public void periodicTaskTicksUntilConditionHoldsEvenPastAThrowingCheck() {
        final int[] checks = {0};
        // Check 1 returns false, check 2 throws, check 3 returns true; ticks come every 100 ms.
        PeriodicTask task = new PeriodicTask(new Handler(Looper.getMainLooper()), () -> {
            checks[0]++;
            if (checks[0] == 2) {
                throw new IllegalStateException("check failed");
            }
            return checks[0] == 3;
        }, 100);
        // A delay of 0 posts the first tick, which runs at the next idle(0).
        task.start(0);
        assertTrue(task.isRunning());
        idle(0);
        assertEquals(1, checks[0]);
        try {
            // The exception from check 2 comes out of the looper into the test, yet the task stays
            // running and schedules its next tick.
            idle(100);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(2, checks[0]);
        assertTrue(task.isRunning());
        idle(100);
        // Check 3 returns true, so the task stops and the later 500 ms run no check.
        assertEquals(3, checks[0]);
        assertFalse(task.isRunning());
        idle(500);
        assertEquals(3, checks[0]);

        task.start(50);
        // stop before the 50 ms delay ends means the posted tick never runs.
        task.stop();
        idle(500);
        assertEquals(3, checks[0]);
        assertFalse(task.isRunning());
    }

    @Test
    public void viewAnimationsAnimateViewsAndRunEndActions() {
        Context context = RuntimeEnvironment.getApplication();
        View a = new View(context);
        View b = new View(context);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        final int[] ran = {0};
        // The together group ends after its longest part (500 ms); the end actions come after it,
        // so 1000 ms covers the whole sequence.
        playSequentially(
                playTogether(
                        fadeAlphaRange(400, 1f, 0.25f, a),
                        translateXRange(400, 0f, 80f, a),
                        animateRotationBy(500, new float[]{360f, 360f}, a),
                        animateRotation(400, new float[]{0f, 90f}, b),
                        animateProgress(400, new int[]{0, 70}, bar)),
                setVisibilityOnEnd(View.GONE, b),
                runOnEnd(() -> ran[0]++)).start();
        idle(1000);
        assertEquals(0.25f, a.getAlpha(), 0.001f);
        assertEquals(80f, a.getTranslationX(), 0.001f);
        assertEquals(180f, a.getRotation(), 1f);
        assertEquals(90f, b.getRotation(), 0.001f);
        // Rotating b leaves its scale untouched.
        assertEquals(1f, b.getScaleX(), 0.001f);
        assertEquals(70, bar.getProgress());
        assertEquals(View.GONE, b.getVisibility());
        assertEquals(1, ran[0]);
    }

    private static void touch(View.OnTouchListener l, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Event time is the current uptime, so the listener sees times that match the looper's
        // clock; view is null, so only the event's coordinates matter.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        l.onTouch(null, e);
        e.recycle();
    }

    @Test
    public void dragTouchListenerReportsDragsAndTellsSwipeFromClick() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View handle = new View(activity);
        root.addView(handle, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        idle(0);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);

        final List<Float> values = new ArrayList<>();
        final int[] swipes = {0};
        final int[] clicks = {0};
        // The last three arguments are 50, 150 and the handle; the traces below show what happens
        // for each kind of gesture.
        DragTouchListener l = new DragTouchListener(activity, values::add,
                () -> swipes[0]++, () -> clicks[0]++, 50, 150, handle);
        int height = activity.getResources().getDisplayMetrics().heightPixels;

        // This gesture starts inside the handle's 100 px square, so a 200 px drag reports nothing
        // at all.
        touch(l, ACTION_DOWN, at[0] + 50, at[1] + 50);
        touch(l, ACTION_MOVE, at[0] + 50, at[1] + 250);
        touch(l, ACTION_UP, at[0] + 50, at[1] + 250);
        assertTrue(values.isEmpty());
        assertEquals(0, swipes[0] + clicks[0]);

        int x = at[0] + 150, y = at[1] + 150;
        touch(l, ACTION_DOWN, x, y);
        touch(l, ACTION_MOVE, x, y + 200);
        // A 200 px move is reported as a fraction of the screen height, 200 / height.
        assertEquals(200f / height, values.get(0), 0.0001f);
        touch(l, ACTION_UP, x, y + 200);
        assertEquals(1, swipes[0]);

        touch(l, ACTION_DOWN, x, y);
        // A 30 px release counts as a click.
        touch(l, ACTION_UP, x, y + 30);
        assertEquals(1, clicks[0]);

        touch(l, ACTION_DOWN, x, y);
        touch(l, ACTION_MOVE, x, y + 250);
        // Moving back to 60 px after going 250 px counts as a click already, before the up event.
        touch(l, ACTION_MOVE, x, y + 60);
        assertEquals(2, clicks[0]);
        touch(l, ACTION_UP, x, y + 60);

        touch(l, ACTION_DOWN, x, y);
        // A cancel 10 px from the start also counts as a click, and no further swipe.
        touch(l, ACTION_CANCEL, x, y + 10);
        assertEquals(3, clicks[0]);
        assertEquals(1, swipes[0]);
    }

    @Test
    public void constraintGroupsReparentPassPositionsAndSolve() {
        ConstraintContainer root = new ConstraintContainer();
        ConstraintContainer inner = new ConstraintContainer();
        ConstraintGroupWidget first = new ConstraintGroupWidget();
        ConstraintGroupWidget group = new ConstraintGroupWidget();
        ConstraintWidget leaf = new ConstraintWidget();
        root.addChild(first);
        root.addChild(inner);
        inner.addChild(group);
        first.addChild(leaf);
        // Adding leaf to group moves it: its parent becomes group and first no longer lists it.
        group.addChild(leaf);
        assertSame(group, leaf.getParent());
        assertFalse(first.children.contains(leaf));
        // The lookup goes past inner and returns root.
        assertSame(root, group.findAncestorContainer());

        root.setOffset(10, 20);
        assertEquals(10, leaf.getRootX());
        assertEquals(20, leaf.getRootY());
        root.updateDrawPosition();
        assertEquals(10, first.getDrawX());
        // updateDrawPosition moves first but leaves leaf's draw position at 0; layoutAll passes
        // the offset down to leaf.
        assertEquals(0, leaf.getDrawX());
        root.layoutAll();
        assertEquals(10, leaf.getDrawX());
        assertEquals(20, leaf.getDrawY());

        ConstraintSolver solver = new ConstraintSolver();
        root.addToSolver(solver);
        // Every widget in the tree, containers and groups included, is added to the solver exactly
        // once.
        assertEquals(new HashSet<>(Arrays.asList(root, first, inner, group, leaf)),
                new HashSet<>(solver.getWidgets()));

        group.removeChild(leaf);
        assertNull(leaf.getParent());
        // reset empties inner and also detaches it from root.
        inner.reset();
        assertTrue(inner.children.isEmpty());
        assertNull(inner.getParent());
        root.clearChildren();
        assertTrue(root.children.isEmpty());
    }

    /**
     * Public and static, with the implicit no-arg constructor, so the fragment manager can create
     * it again by reflection.
     */
    public static class PlainFragment extends LoadableFragment {
    }

    @Test
    public void loadableFragmentAttachesAndWifiInfoOnlyWhileWifiOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PlainFragment fragment = new PlainFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "plain").commitNow();
        assertTrue(fragment.isAdded());
        assertSame(activity, fragment.getActivity());

        WifiHelper helper = new WifiHelper(activity);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // While wifi is off the helper gives null and never asks for connection info.
        assertNull(helper.getWifiInfo());
        wifi.setWifiEnabled(true);
        WifiInfo info = helper.getWifiInfo();
        assertNotNull(info);
        // While wifi is on, the helper returns the manager's own connection info object, not a
        // copy.
        assertSame(wifi.getConnectionInfo(), info);
    }
}
