/*
 * Runs a CPU-cooling scan screen. On create, a repeating translation animation moves the battery
 * view, and its position drives a ClipDrawable level and a dot ticker. Meanwhile a worker thread
 * reads the temperature, collects running non-whitelisted processes, and posts list and colour
 * setup to the main-thread handler. After a delay the animation is cancelled, and either the
 * result panel with the process list is shown or, when no process was found, ResultSafetyActivity
 * opens at once. The clean button starts killRunnable, which kills selected processes and removes
 * adapter rows step by step before opening the result page with the converted temperature and
 * drop. processList, temperature, isScanning and handler are shared by all these paths.
 */
package com.obvivik.booster.security.act;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.constant.Constant.DoneWithType;
import com.ixvidex.security.constant.Constant.ProcessKey;
import com.ixvidex.security.entity.AppEntity.ProcessInfoWrapper;
import com.ixvidex.security.entity.AppEntity.ProcessType;
import com.ixvidex.security.event.ScanResultEvent.HideSafeResultActivity;
import com.ixvidex.security.mgr.ScanManager;
import com.obvivik.booster.security.R;
import com.obvivik.booster.security.v.ProgressButton;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.List;

import app.config.Analytics;
import app.config.AnimHelper;
import app.config.AppPrefs;
import app.config.BaseScanActivity;
import app.config.CpuProcessAdapter;
import app.config.CpuTemperatureReader;
import app.config.ListItemAnimator;
import app.config.NavigationTracker;
import app.config.PackageUtils;
import app.config.PrefUtils;
import app.config.ProcessInfo;
import app.config.ProcessScanner;
import app.config.ProcessUtils;
import app.config.RandomUtils;
import app.config.ResultAdLoader;
import app.config.ResultPageLoader;
import app.config.ScorePrefs;
import app.config.WorkerThread;

import org.greenrobot.eventbus.EventBus;
import org.obroto.alog.ALog;

public class CpuCoolActivity extends BaseScanActivity implements View.OnClickListener {
	private TextView scanTipsText;
	private TextView temperatureText;
	private ProgressButton cleanButton;
	private ImageView batteryBg = null;
	private TextView unitText;
	private TextView batteryDot;
	private RecyclerView cpuRecycler;
	/**
	 * Filled by startScan on the worker thread, then read by the adapter, killRunnable and
	 * openResultPage. Killing removes adapter rows only, so this list keeps every entry and its
	 * size still gives the process count on the result page.
	 */
	private List<ProcessInfoWrapper> processList;
	private View batteryScanView = null, headLayout, cleanBtnView, scanMainResult,
			resultLayout;
	private View dialogView1, dialogView2;
	private Toolbar batteryScanToolbar;
	private CpuProcessAdapter adapter;
	private AnimHelper animHelper = null;

	boolean isRunning = false;
	private float headHeight = 0;
	private float footHeight = 0;
	private float scanRange = 0;
	private float scanHeight = 0;
	private float itemMargin = 0;
	private float aniHeight = 0;
	private View recyclerContainer, barView, titleLine, scanAniView;
	private ClipDrawable batteryLevelDrawable;
	/**
	 * isScanning gates the dot ticker. It is set true at animation start and in startScan, and
	 * false when the delayed scan-finish runnable runs.
	 */
	private boolean isScanning = false, isBusy = false;
	private Integer startColor, endColor;
	/**
	 * Cycles 1→2→3→1, showing ".", "..", "..." in turn, one step every 300 ms.
	 */
	private int dotPhase = 1;

	Runnable dotAnimRunnable = new Runnable() {

		@Override
		public void run() {
			if (isScanning) {
				if (dotPhase == 1) {
					batteryDot.setText(".");
					dotPhase = 2;
				} else if (dotPhase == 2) {
					batteryDot.setText("..");
					dotPhase = 3;
				} else if (dotPhase == 3) {
					batteryDot.setText("...");
					dotPhase = 1;
				}
				// Reposts itself only while isScanning is true; once it turns false, the chain
				// stops at its next run.
				handler.postDelayed(dotAnimRunnable, 300);
			}
		}
	};
	ObjectAnimator batteryAnimator;
	private int temperature;

	long lastClickTime = 0;

	@Override
	protected boolean useToolbar() {
		return true;
	}

	private void initViews() {
		isRunning = false;
		barView = findViewById(R.id.bar);
		batteryScanToolbar = findViewById(R.id.battery_scan_toolbar);
		batteryScanToolbar.setTitle("");
		headLayout = findViewById(R.id.rl_head);
		setSupportActionBar(batteryScanToolbar);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NavigationTracker.onBack();
				resetState();
				goBack();
			}
		});
		batteryDot = findViewById(R.id.battery_dot);
		scanTipsText = findViewById(R.id.tv_scan_result_tips);
		temperatureText = findViewById(R.id.tv_temprature);
		unitText = findViewById(R.id.tv_unit);
		cpuRecycler = findViewById(R.id.recycler_scan_cpu);
		recyclerContainer = findViewById(R.id.view_recycler);
		cleanButton = findViewById(R.id.clean_btn);
		cleanButton.setBtnTitle(getResources().getString(
				R.string.do_cool_down));
		cleanBtnView = findViewById(R.id.clean_btn_view);
		batteryBg = findViewById(R.id.battery_bg);

		// The battery_bg image is expected to hold a ClipDrawable. Its level, from 0 to 10000,
		// sets how much of it is shown.
		batteryLevelDrawable = (ClipDrawable) batteryBg.getDrawable();
		scanMainResult = findViewById(R.id.scan_main_result);
		titleLine = findViewById(R.id.title_line);
		scanAniView = findViewById(R.id.scan_ani_view);
		cleanButton.setOnClickListener(this);
		cleanBtnView.setVisibility(View.GONE);
		resultLayout = findViewById(R.id.rl_result);
		scanTipsText.setVisibility(View.INVISIBLE);
		batteryScanView = findViewById(R.id.battery_scan);

		dialogView1 = findViewById(R.id.battery_dialog_view_1);
		dialogView2 = findViewById(R.id.battery_dialog_view_2);
	}

	private void loadDimensions() {
		aniHeight = getResources().getDimension(
				R.dimen.cpu_cool_scan_ani_height);
		scanHeight = getResources().getDimension(
				R.dimen.cpu_cool_scan_scan_height);
		headHeight = getResources().getDimension(R.dimen.cpu_cool_scan_head);
		footHeight = getResources().getDimension(R.dimen.cpu_cool_scan_foot);
		itemMargin = getResources().getDimension(R.dimen.safe_last_item_margin);
		// Usable travel for the progress fill: the animation height less the head, the foot and
		// 100 px.
		scanRange = aniHeight - headHeight - footHeight - 100;
		scanOffset = 50;
	}

	private void startBatteryAnimation() {
		loadDimensions();
		// Example: scanRange 400, scanOffset 50, itemMargin 10 give panelHeight 500 and
		// realAnimHeight 520. The view then moves from 0 up to -530 and back to 0.
		final float panelHeight = scanRange + scanOffset * 2;
		final float realAnimHeight = panelHeight + itemMargin * 2;
		batteryAnimator = ObjectAnimator.ofFloat(batteryScanView, "translationY", 0.0f,
				-(realAnimHeight + itemMargin), 0);
		// Ten repeats mean up to 11 runs of 1500 ms, about 16.5 s, unless the scan-finish runnable
		// in startScan cancels the animator earlier.
		batteryAnimator.setRepeatCount(10);
		batteryAnimator.setDuration(1500);
		batteryAnimator.setInterpolator(new LinearInterpolator());
		final float lowCriticalPoint = footHeight - scanHeight;
		batteryAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = 0;
				value = Float.parseFloat(animation.getAnimatedValue().toString());
				// Turns the translation's magnitude into progress by taking off 2 × itemMargin +
				// scanOffset. With the numbers above, -530 gives 530 − 20 − 50 = 460.
				value = Math.abs(value) - 2 * itemMargin - scanOffset;

				ALog.d("BaseActivity", 4, "battery value: " + value);

				// ここでバッテリーの動きをプログレスとして表示する

				if (value > lastProgress) {
					// Direction comes from comparing with the previous frame: 0 (up) while the
					// value rises, 1 while it falls. An equal value keeps the old direction.
					progressDirection = PROGRESS_DIRECTION_UP;
				} else if (value < lastProgress) {
					progressDirection = 1;
				}

				lastProgress = value;
				final float ceilRange = realAnimHeight + scanHeight;
				// Level is value / scanRange × 10000. Example: 200 / 400 gives 5000, so half the
				// drawable shows. Below lowCriticalPoint the fill is emptied; values between that
				// point and 0 leave the level unchanged.
				if (0 <= value && value <= ceilRange) {
					batteryLevelDrawable.setLevel((int) (value / scanRange * 10000));
				} else if (lowCriticalPoint > value) {
					batteryLevelDrawable.setLevel(0);
				}
			}
		});

		batteryAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				isScanning = true;
				// The dot ticker starts 400 ms after the animation begins.
				handler.postDelayed(dotAnimRunnable, 400);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		batteryAnimator.start();
	}

	private void animateBackground(Integer fromColor, Integer toColor) {
		ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[] { fromColor, toColor });
		if (-fromColor.intValue() == -toColor.intValue()) {
			// If a color is the same for start and end, do not animate
		} else {

			colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animators) {
					// The same animated colour goes to both views so that the scan area and the
					// bar change together.
					scanAniView.setBackgroundColor((Integer) animators
							.getAnimatedValue());
					barView.setBackgroundColor((Integer) animators
							.getAnimatedValue());
				}
			});
			colorAnimator.setDuration(1000);
			colorAnimator.start();
		}
	}

	private void showScanResult() {

		Analytics.getInstance().sendAction("app_scaned_cpu_finish", "");

		dialogView1.setVisibility(View.GONE);
		dialogView2.setVisibility(View.GONE);

		// A temperature of 50 or more picks the cpu_scaned_tip text; anything lower picks
		// cpu_temprature_up.
		if (temperature >= 50) {
			scanTipsText.setText(R.string.cpu_scaned_tip);
		} else {
			scanTipsText.setText(R.string.cpu_temprature_up);
		}
		Animation openAnimation = AnimationUtils.loadAnimation(this,
				R.anim.activity_open_from_bottom);
		openAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		scanMainResult.startAnimation(openAnimation);
		openAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The panel becomes visible when its slide-in starts; then the tips appear and the
				// list animates in.
				scanMainResult.setVisibility(View.VISIBLE);
				showScanTips();
				animateResultIn();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				resetState();
			}
		}, 1000 / 2);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// exitPage stops the worker thread and goes back. The analytics label then records whether
		// the scan was still running.
		exitPage();

		Analytics.getInstance().sendAction("app_scaned_cpu_back",
				isScanning ? "isScanning" : "normal");

		return true;
	}

	private void animateResultIn() {
		ObjectAnimator.ofFloat(titleLine, "alpha", 0, 1).setDuration(500)
				.start();
		// The list container starts 3.5 times its own height below its place and slides up over
		// 500 ms.
		TranslateAnimation listInAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 3.5f,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		TranslateAnimation itemInAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1.4f,
				TranslateAnimation.RELATIVE_TO_SELF, 0);

		final TranslateAnimation buttonInAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1.4f,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		itemInAnim.setDuration(500);
		listInAnim.setDuration(500);
		buttonInAnim.setDuration(200);
		itemInAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});
		listInAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The clean button appears only after the list has finished sliding in, then
				// slides up over 200 ms.
				cleanBtnView.setVisibility(View.VISIBLE);
				cleanBtnView.startAnimation(buttonInAnim);
			}

		});
		recyclerContainer.startAnimation(listInAnim);
	}

	private void showScanTips() {
		scanTipsText.setVisibility(View.VISIBLE);
	}

	private void hideDialogs() {
		dialogView1.setVisibility(View.GONE);
		dialogView2.setVisibility(View.GONE);
	}

	@Override
	protected void onPrepareResult(Intent intent) {
		super.onPrepareResult(intent);
		// Preloads the result page and the interstitial ad layout before the result activity
		// opens.
		ResultPageLoader.getInstance().prepare("result_page");
		ResultAdLoader.getInstance().load("result_int",
				R.layout.dialog_result_ad_layout, null);
	}

	private float lastProgress = 0;
	private int progressDirection = PROGRESS_DIRECTION_UP;

	private void openResultPage() {
		hideDialogs();
		EventBus.getDefault().post(new HideSafeResultActivity());
		Intent intent = new Intent(this, ResultSafetyActivity.class);
		intent.putExtra(ProcessKey.ProcessTypeSource, processTypeSource);
		intent.putExtra(ProcessKey.ProcessType, ProcessType.CPU_COOLER);
		// The passed temperature is the converted value of temperature minus getTemperatureDrop
		// for the number of found processes, followed by the unit string. The drop extra below
		// uses the same count.
		intent.putExtra(
				ProcessKey.CpuClean.CPUTemperature,
				ScanManager.getInstance().convertTemperature(
						temperature
								- ScanManager.getInstance().getTemperatureDrop(processList.size()))
						+ ScanManager.getInstance().getTemperatureUnit());
		intent.putExtra(
				ProcessKey.CpuClean.CPUDroppedTemperature,
				ScanManager.getInstance().getConvertedTemperatureDrop(processList.size())
						+ ScanManager.getInstance().getTemperatureUnit());
		intent.putExtra(ProcessKey.DoneWithType, DoneWithType.SCANED);
		// Stores how many processes the scan found under IS_CPU_SCORE.
		ScorePrefs.getInstance(this).putInt("IS_CPU_SCORE", processList.size());
		startActivity(intent);
		// This handler is created here on the main thread; resetState runs 100 ms later, after
		// startActivity and finish have been called.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				resetState();
			}
		}, 1000 / 10);

		// A zero transition means the result page replaces this screen without an animation.
		overridePendingTransition(0, 0);
		finish();
	}

	void startKillProcesses() {
		Analytics.getInstance().sendAction("app_scan_action", "app_cool_cpu");
		processIndex = 0;
		// Resetting the index makes every cooling run start from the first process.
		handler.postDelayed(killRunnable, 0);
	}

	@Override
	public void onClick(View v) {
		// A click within 2000 ms of the last accepted click is ignored. Only a clean_btn click
		// updates lastClickTime.
		if (System.currentTimeMillis() - lastClickTime < 2000) {
			return;
		} else {
			switch (v.getId()) {
			case R.id.clean_btn:
				startCooling();
				lastClickTime = System.currentTimeMillis();
				break;
			default:
				break;
			}
		}
	}

	int processIndex = 0;
	Runnable killRunnable = new Runnable() {

		@Override
		public void run() {
			// Ends when every entry has been stepped through or the adapter reports all rows
			// removed. An empty list opens the result page on the first run.
			if (processIndex >= processList.size() || adapter.isAllRemoved()) {
				openResultPage();
			} else {
				// After seven single removals (indexes 0 to 6), the rest are killed and go at once,
				// and the next run, 500 ms later, opens the result page. For example, 10 processes
				// give 7 one-by-one removals and then 3 together.
				if (processIndex > 6) {
					for (int index = processIndex; index < processList.size(); index++) {
						if (processList.get(index).selected) {
							ProcessUtils.killProcess(CpuCoolActivity.this,
									processList.get(index).processInfo.getPackageName());
						}
					}
					adapter.removeAll();
					// Setting the index to the size sends the next run into the first branch,
					// which opens the result page.
					processIndex = processList.size();
					handler.postDelayed(this, 500);
					return;
				}

				// The adapter drops its first row each step; processList keeps every entry, so the
				// next one to kill is at processIndex
				ProcessInfoWrapper wrapper = processList.get(processIndex);
				if (wrapper.selected) {
					ProcessUtils.killProcess(CpuCoolActivity.this,
							wrapper.processInfo.getPackageName());
				}
				adapter.removeItem(0);
				processIndex++;
				// Each single step takes 320 ms, so seven steps take about 2240 ms before the bulk
				// step and its 500 ms wait.
				handler.postDelayed(this, 3200 / 10);
			}

		}
	};

	private void startCooling() {
		AppPrefs.getInstance().putLong("CPU_COOLER_LAST_TIME", System.currentTimeMillis());
		startKillProcesses();
	}

	/**
	 * Direction value for rising progress; falling progress is stored as 1 inline.
	 */
	final static int PROGRESS_DIRECTION_UP = 0;
	/**
	 * Built with no looper argument, so it uses the looper of the thread that creates the
	 * activity. Runnables that startScan posts from the worker thread therefore run on that
	 * thread.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
			}
		}
	};

	void resetBusyFlag() {
		isBusy = false;
	}

	private float scanOffset = 50;

	SpringSystem springSystem = SpringSystem.create();

	@Override
	protected void onDestroy() {
		if (animHelper != null) {
			animHelper.release();
		}

		// Cancels the animator and clears the list so that the update listener and killRunnable
		// stop touching views.
		if (batteryAnimator != null) {
			batteryAnimator.cancel();
		}

		if (processList != null) {
			processList.clear();
		}

		super.onDestroy();
		if (handler != null) {
			// Removes pending runnables (the dot ticker, scan finish, kill steps, reset) so none
			// of them runs after the screen is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpu_cool);
		initViews();
		// Called after initViews because startBatteryAnimation animates batteryScanView and uses
		// the drawable found there.
		startScanFlow();
		Analytics.getInstance().sendEvent("cpu_page_show ");
	}

	private void resetState() {

	}

	private void startScan() {
		ScanManager.getInstance().setProcessType(ProcessType.CPU_COOLER);
		long scanStartTime = System.currentTimeMillis();
		// Reports "1" only on the first scan ever; the flag is then stored as false, so later
		// scans report "0".
		if (PrefUtils.getBoolean(this,
				"cpu_fist_scan", true)) {
			Analytics.getInstance().sendAction("cpu_fist_scan", "1");
		} else {
			Analytics.getInstance().sendAction("cpu_fist_scan", "0");
		}
		PrefUtils.putBoolean(this, "cpu_fist_scan",
				false);
		Analytics.getInstance().sendAction("app_scan_action", "app_scan_cpu");
		final long start = System.currentTimeMillis();
		isScanning = true;
		temperature = CpuTemperatureReader.read();
		// A reading of 50 or less is replaced by RandomUtils.nextInt(50, 60).
		if (temperature <= 50) {
			temperature = RandomUtils.nextInt(50, 60);
		}
		List<ProcessInfo> taskInfos = ProcessScanner
				.getRunningProcesses(CpuCoolActivity.this);
		List<ProcessInfoWrapper> foundProcesses = new ArrayList<ProcessInfoWrapper>();
		int size = taskInfos.size();
		for (int index = 0; index < size; index++) {
			ProcessInfoWrapper wrapper = new ProcessInfoWrapper();
			ProcessInfo info = taskInfos.get(index);
			wrapper.processInfo = info;
			wrapper.appIcon = PackageUtils.getAppIcon(this, info.getPackageName());
			// Skips whitelisted packages and any wrapper already in the list, as judged by
			// ProcessInfoWrapper's equals.
			if (!foundProcesses.contains(wrapper)
					&& !ProcessUtils
							.isWhitelisted(info.getPackageName())) {
				foundProcesses.add(wrapper);
			}
		}

		// With fewer than three entries, a second pass over the same process list runs with the
		// same checks and stops as soon as the count reaches three.
		if (foundProcesses.size() < 3) {
			for (int index = 0; index < size; index++) {
				ProcessInfo info = taskInfos.get(index);
				ProcessInfoWrapper wrapper = new ProcessInfoWrapper();
				wrapper.processInfo = info;
				wrapper.appIcon = PackageUtils.getAppIcon(this, info.getPackageName());
				if (!foundProcesses.contains(wrapper)
						&& !ProcessUtils
								.isWhitelisted(info.getPackageName())) {
					foundProcesses.add(wrapper);
				}
				if (foundProcesses.size() == 3) {
					break;
				}
			}

		}

		// An existing list is cleared and refilled rather than replaced with a new one.
		if (processList != null) {
			processList.clear();
		} else {
			processList = new ArrayList<ProcessInfoWrapper>();
		}
		processList.addAll(foundProcesses);

		// The list is set up on the main thread, as views and their adapter are not thread-safe.
		handler.post(new Runnable() {

			@Override
			public void run() {
				adapter = new CpuProcessAdapter(CpuCoolActivity.this);
				cpuRecycler.setLayoutManager(new LinearLayoutManager(CpuCoolActivity.this));
				cpuRecycler.setAdapter(adapter);
				adapter.setData(processList);

				cpuRecycler.setItemAnimator(new ListItemAnimator());
			}
		});
		long now = System.currentTimeMillis();

		// The wait aims for about 3 s from the scan's start. Examples: 1000 ms elapsed gives 2000;
		// 1800 ms elapsed gives 1200, which is below 1500 and becomes 2000; 200 ms elapsed gives
		// 2800.
		long time = 3 * 1000 - (now - start);
		if (time < 1500) {
			time = 2000;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				startColor = getResources().getColor(R.color.blue_main);
				endColor = getResources().getColor(R.color.blue_main);
				// Background goes from blue to red above 50, otherwise from blue to yellow.
				if (temperature > 50) {
					endColor = getResources().getColor(R.color.red_main);
				} else {
					endColor = getResources().getColor(R.color.yellow_main);
				}
				animateBackground(startColor, endColor);
			}
		});

		long end = System.currentTimeMillis();
		Analytics.getInstance().sendValue("app_scaned_cpu_time", "" + (end - scanStartTime));
		Analytics.getInstance().sendValue("app_scaned_cpu_app_num", "" + processList.size());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				isScanning = false;
				temperatureText.setText(""
						+ ScanManager.getInstance().convertTemperature(temperature));
				ALog.d("BaseActivity", 2, "temprature:" + temperature
						+ "  "
						+ ScanManager.getInstance().convertTemperature(temperature));
				unitText.setText(ScanManager.getInstance().getTemperatureUnit());
				// Results appear only if the animator is still running at this point. Cancelling
				// it ends the sweep, and an empty process list skips the panel and goes straight
				// to the result page.
				if (batteryAnimator != null) {
					if (batteryAnimator.isRunning()) {
						batteryAnimator.cancel();
						if (processList.size() > 0) {
							showScanResult();
						} else {
							openResultPage();
						}
					}
				}

			}
		}, time);

	}

	private void startScanFlow() {
		startBatteryAnimation();
		// startScan runs off the main thread on the "cooler cpu" worker. Its UI work reaches the
		// views only through handler posts.
		WorkerThread.get("cooler cpu")
				.post(new Runnable() {

					@Override
					public void run() {

						startScan();
					}
				});
	}

	void exitPage() {
		// Quits the "cooler cpu" worker thread, sets isRunning, clears the busy flag and leaves
		// the screen.
		WorkerThread.get("cooler cpu").quit();
		isRunning = true;
		resetBusyFlag();
		goBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				goBack();
				break;
		}
		// Returns true for every key, so all key events are consumed here; only back triggers
		// goBack.
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
