/*
 * Reads the scan type, end state and temperature strings from the launching intent, then fills the
 * toolbar and three text views. Each view changes only when its extra is present, so otherwise the
 * layout's text stays. It also shows the result ad when ResultPageLoader's take("result_page")
 * returns true. Between onCreate and onDestroy it listens on the default EventBus for the event
 * that finishes it.
 */
package com.obvivik.booster.security.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixvidex.security.constant.Constant.DoneWithType;
import com.ixvidex.security.constant.Constant.ProcessKey;
import com.ixvidex.security.entity.AppEntity.ProcessType;
import com.ixvidex.security.event.ScanResultEvent.HideSafeResultActivity;
import com.obvivik.booster.security.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.BaseActivity;
import app.config.ResultAdLoader;
import app.config.ResultPageLoader;

/**
 * The result page of a scan: shows what the scan screen sends in its intent and, when the scan
 * prepared it, the result ad. A newer result page replaces this one (HideSafeResultActivity).
 */
public class ResultSafetyActivity extends BaseActivity {

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_safety);
		Intent intent = getIntent();
		// Null when the intent carries no type; then neither the title nor the done text is set.
		ProcessType type = (ProcessType) intent.getSerializableExtra(ProcessKey.ProcessType);

		Toolbar toolbar = findViewById(R.id.toolbar);
		if (type == ProcessType.CPU_COOLER) {
			toolbar.setTitle(R.string.card_function_cpu);
		}
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView title = findViewById(R.id.tv_result_title);
		TextView temperature = findViewById(R.id.tv_result_temperature);
		TextView dropped = findViewById(R.id.tv_result_dropped);
		if (type == ProcessType.CPU_COOLER
				&& intent.getSerializableExtra(ProcessKey.DoneWithType) == DoneWithType.SCANED) {
			title.setText(R.string.cpu_result_done);
		}
		// The strings already include their unit, e.g. "52°C", and are only placed into the format
		// strings.
		String cpuTemperature = intent.getStringExtra(ProcessKey.CpuClean.CPUTemperature);
		if (cpuTemperature != null) {
			temperature.setText(getString(R.string.cpu_result_temperature, cpuTemperature));
		}
		String droppedTemperature = intent.getStringExtra(ProcessKey.CpuClean.CPUDroppedTemperature);
		if (droppedTemperature != null) {
			dropped.setText(getString(R.string.cpu_result_dropped, droppedTemperature));
		}

		if (ResultPageLoader.getInstance().take("result_page")) {
			ResultAdLoader.getInstance().showIn(findViewById(R.id.fl_result_ad));
		}
		// Registered last, after the views are ready. The matching unregister is in onDestroy, so
		// the bus stops delivering once the activity is gone.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onHideEvent(HideSafeResultActivity event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
