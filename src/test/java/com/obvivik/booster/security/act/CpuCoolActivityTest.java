/*
 * Robolectric tests for the CPU cooler screen. Helpers fake the running processes and installed
 * packages, open the activity, and move the main looper clock through the scan and its animations.
 * A clean helper then taps the button and polls the activity manager shadow for killed packages
 * until the result activity is started. Each test checks the scanned rows, the saved preferences
 * and the result intent after the user taps clean, presses back or taps twice. The default locale
 * is set to UK before each test and put back afterwards.
 */
package com.obvivik.booster.security.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.constant.Constant.DoneWithType;
import com.ixvidex.security.constant.Constant.ProcessKey;
import com.ixvidex.security.entity.AppEntity.ProcessType;
import com.obvivik.booster.security.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import app.config.AppPrefs;
import app.config.ScorePrefs;
import app.config.WorkerThread;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolActivityTest {

	/**
	 * Google Play services package, which the scan leaves out: three running processes give two
	 * rows.
	 */
	private static final String GMS = "com.google.android.gms";

	/**
	 * Read when the test instance is built, before setUp changes the default, so tearDown can put
	 * the original back.
	 */
	private final Locale saved = Locale.getDefault();
	private Context app;
	/**
	 * Shadow whose process list the scan reads; it also reports the last package passed to
	 * killBackgroundProcesses.
	 */
	private ShadowActivityManager activityManager;

	@Before
	public void setUp() {
		Locale.setDefault(Locale.UK);
		app = RuntimeEnvironment.getApplication();
		activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
	}

	@After
	public void tearDown() {
		Locale.setDefault(saved);
	}

	/**
	 * Each package becomes a running process and also an installed package labelled "Label <pkg>",
	 * so the scan can resolve a name and icon for its row.
	 */
	private void runApps(String... packages) {
		List<RunningAppProcessInfo> list = new ArrayList<>();
		for (String pkg : packages) {
			// The pid is 1000 plus the index, so the first package gets 1000 and the second 1001.
			list.add(new RunningAppProcessInfo(pkg, 1000 + list.size(), new String[] { pkg }));
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			info.applicationInfo.nonLocalizedLabel = "Label " + pkg;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		// Replaces the whole process list, so a runApps call is the complete set for that test.
		activityManager.setProcesses(list);
	}

	/**
	 * Advances the main looper clock by ms and runs everything that falls due, animation frames
	 * included.
	 */
	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Opens the screen and lets the scan (about 3 s) and the result panel's animations run. Idling
	 * runs the running animations' frames, so the clock moves on past the time asked for.
	 */
	private CpuCoolActivity scan() {
		ActivityController<CpuCoolActivity> controller = Robolectric.buildActivity(CpuCoolActivity.class).create();
		// The scan's worker thread has posted the end of the scan before the clock moves on.
		shadowOf(WorkerThread.get("cooler cpu").getLooper()).idle();
		// The rest of the lifecycle runs only after the worker looper has drained, so the posted
		// end of scan is already queued when the clock starts.
		CpuCoolActivity activity = controller.start().postCreate(null).resume().visible().get();
		// 3500 ms covers the scan of about 3 s with room for the result panel to appear.
		idle(3500);
		return activity;
	}

	/** Taps clean and lets the rows go until the result page opens; returns the killed packages. */
	private List<String> clean(CpuCoolActivity activity, List<Intent> started) {
		List<String> killed = new ArrayList<>();
		activity.findViewById(R.id.clean_btn).performClick();
		// At most 60 steps of 100 ms, or 6 s, stopping at the first started activity.
		for (int i = 0; i < 60 && started.isEmpty(); i++) {
			idle(100);
			// The shadow holds only the latest kill, so polling after every step and skipping
			// repeats rebuilds the kill order; kills inside one step show only the last.
			String pkg = activityManager.getBackgroundPackage();
			if (pkg != null && !killed.contains(pkg)) {
				killed.add(pkg);
			}
			// getNextStartedActivity consumes the intent, so it is kept in the caller's list.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				started.add(next);
			}
		}
		return killed;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads from the decor view so any view in the activity's window can be found.
	 */
	private static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void scanListsOtherAppsAndCleaningOpensResult() {
		runApps("com.example.a", GMS, "com.example.b");
		CpuCoolActivity activity = scan();

		// The screen shows the temperature as a bare integer, with the unit in its own view.
		int temperature = Integer.parseInt(text(activity, R.id.tv_temprature));
		assertTrue(temperature >= 50);
		assertEquals("\u00b0C", text(activity, R.id.tv_unit));
		assertEquals(app.getString(R.string.cpu_scaned_tip), text(activity, R.id.tv_scan_result_tips));
		// The whitelisted process is not listed.
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.recycler_scan_cpu);
		// Rows follow the process list order with GMS dropped, so a comes before b.
		assertEquals(2, rows.getChildCount());
		assertEquals("Label com.example.a", text(rows.getChildAt(0), R.id.tv_app_name));
		assertEquals("Label com.example.b", text(rows.getChildAt(1), R.id.tv_app_name));
		assertTrue(((ImageView) rows.getChildAt(1).findViewById(R.id.iv_app_icon)).getDrawable() != null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.clean_btn_view).getVisibility());
		assertEquals(app.getString(R.string.do_cool_down), text(activity, R.id.clean_btn));

		List<Intent> started = new ArrayList<>();
		// Each row's kill is seen separately, in list order.
		assertEquals(Arrays.asList("com.example.a", "com.example.b"), clean(activity, started));
		// Cleaning stores a nonzero last-run time under this key.
		assertTrue(prefs(AppPrefs.NAME).getLong("CPU_COOLER_LAST_TIME", 0) > 0);
		assertEquals(0, rows.getChildCount());
		Intent result = started.get(0);
		assertEquals(ResultSafetyActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(ProcessType.CPU_COOLER, result.getSerializableExtra(ProcessKey.ProcessType));
		assertEquals(DoneWithType.SCANED, result.getSerializableExtra(ProcessKey.DoneWithType));
		// The result reports a drop of 2 degrees: a reading of 55 gives "53°C" here and "2°C"
		// below.
		String cooled = (temperature - 2) + "\u00b0C";
		assertEquals(cooled, result.getStringExtra(ProcessKey.CpuClean.CPUTemperature));
		assertEquals("2\u00b0C", result.getStringExtra(ProcessKey.CpuClean.CPUDroppedTemperature));
		// The score equals the number of apps cleaned: 2 here, and 10 in the ten-app test.
		assertEquals(2, prefs(ScorePrefs.NAME).getInt("IS_CPU_SCORE", -1));
		assertTrue(activity.isFinishing());

		// The same intent is fed to the result page, which shows both figures and fills its ad
		// container.
		ResultSafetyActivity page = Robolectric.buildActivity(ResultSafetyActivity.class, result).setup().get();
		assertTrue(text(page, R.id.tv_result_temperature).contains(cooled));
		assertTrue(text(page, R.id.tv_result_dropped).contains("2\u00b0C"));
		assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_result_ad)).getChildCount());
	}

	@Test
	public void noOtherAppOpensResultStraightAway() {
		runApps(GMS);
		CpuCoolActivity activity = scan();
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultSafetyActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("0\u00b0C", result.getStringExtra(ProcessKey.CpuClean.CPUDroppedTemperature));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyAndToolbarNavigationLeave() {
		runApps("com.example.a");
		CpuCoolActivity byKey = scan();
		assertFalse(byKey.isFinishing());
		byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(byKey.isFinishing());

		CpuCoolActivity byToolbar = scan();
		ViewGroup toolbar = (ViewGroup) byToolbar.findViewById(R.id.toolbar);
		assertFalse(byToolbar.isFinishing());
		// The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
		// presses it.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(byToolbar.isFinishing());
	}

	@Test
	public void secondTapWithinTwoSecondsIsIgnored() {
		runApps("com.example.a", "com.example.b");
		CpuCoolActivity activity = scan();
		View cleanButton = activity.findViewById(R.id.clean_btn);
		cleanButton.performClick();
		// The first tap has stored its time.
		long first = prefs(AppPrefs.NAME).getLong("CPU_COOLER_LAST_TIME", 0);
		idle(300);
		List<Intent> started = new ArrayList<>();
		clean(activity, started);
		// The second tap, 300 ms later, left the stored time unchanged, so it did not start a new
		// clean.
		assertEquals(first, prefs(AppPrefs.NAME).getLong("CPU_COOLER_LAST_TIME", 0));
		idle(2000);
		// The clean loop has already consumed any earlier start, so this checks only the 2 s that
		// follow.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void afterSevenSingleRemovalsTheRestGoAtOnce() {
		String[] packages = new String[10];
		for (int i = 0; i < packages.length; i++) {
			packages[i] = "com.example.p" + i;
		}
		runApps(packages);
		CpuCoolActivity activity = scan();
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.recycler_scan_cpu);
		assertEquals(10, rows.getChildCount());

		List<Intent> started = new ArrayList<>();
		// Seven rows go one by one, each with its kill; the last three are then killed and go
		// together, p9 last.
		List<String> killed = new ArrayList<>(Arrays.asList(packages).subList(0, 7));
		// p7 and p8 go in the same step as p9, so polling sees only p9.
		killed.add("com.example.p9");
		assertEquals(killed, clean(activity, started));
		assertEquals(ResultSafetyActivity.class.getName(), started.get(0).getComponent().getClassName());
		assertEquals(0, rows.getChildCount());
		// All ten apps count toward the score.
		assertEquals(10, prefs(ScorePrefs.NAME).getInt("IS_CPU_SCORE", -1));
	}
}
