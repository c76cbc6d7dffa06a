/*
 * Shows the browsing-history entries that ScanManager returns as a tappable list. Tapping a row
 * opens its URL through a VIEW intent. Either bottom button asks ScanManager to ignore or clear
 * the history, then sets result 0x21 and closes the screen. onCreate must load the list before the
 * adapter is built, and must find the buttons before listeners are attached.
 */
package com.obvivik.booster.security.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.security.mgr.ScanManager;
import com.obvivik.booster.security.R;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseActivity;
import app.config.BrowsingHistoryItem;
import app.config.ListItemAnimator;

public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * loadHistory replaces this list with the one from ScanManager. The adapter reads this field
	 * directly for both its row count and each row's URL.
	 */
	private List<BrowsingHistoryItem> historyItems = new ArrayList<>();
	private ScanManager scanManager;
	private RecyclerView recyclerView;
	private HistoryAdapter adapter;
	private Button ignoreButton, clearButton;
	/**
	 * Shared by every row's click listener, so a tap within 1000 ms of the last accepted tap on
	 * any row is dropped.
	 */
	private long lastClickTime;
	/**
	 * Sent back by setResult after either button, so the caller gets the same code whether history
	 * was ignored or cleared.
	 */
	private final int resultCode = 0x21;

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the views exist so that historyItems is already filled when the adapter
		// first asks for its count.
		loadHistory();
		setContentView(R.layout.activity_browsing_history);
		setupToolbar();
		setupRecyclerView();
		// Depends on setupRecyclerView having found the two buttons first.
		setListeners();
	}

	private void loadHistory() {
		scanManager = ScanManager.getInstance();
		historyItems = scanManager.getBrowsingHistory();
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getResources().getString(R.string.browsing_history));
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
	}

	private void setupRecyclerView() {
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new ListItemAnimator());
		adapter = new HistoryAdapter();
		recyclerView.setAdapter(adapter);
		ignoreButton = findViewById(R.id.btn_igonre);
		clearButton = findViewById(R.id.btn_clear);
	}

	private void setListeners() {
		ignoreButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.btn_igonre:
			ScanManager.getInstance().ignoreBrowsingHistory();
			break;
		case R.id.btn_clear:
			ScanManager.getInstance().clearBrowsingHistory();
			break;
		}
		// Both branches end the same way: result 0x21 with an empty Intent, then the activity
		// finishes.
		setResult(resultCode, new Intent());
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item, including the home/up arrow, closes the screen.
		this.finish();
		return super.onOptionsItemSelected(item);
	}

	public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

		@Override
		public HistoryViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			LayoutInflater inflater = LayoutInflater
					.from(BrowsingHistoryActivity.this);
			View view = inflater.inflate(R.layout.item_browsing_history, parent,
					false);
			return new HistoryViewHolder(view);
		}

		@Override
		public void onBindViewHolder(HistoryViewHolder holder, int position) {
			// Captured as final so that the click listener below opens this row's URL. The
			// listener is set again on every bind, so a recycled holder gets the new URL.
			final String url = historyItems.get(position).getUrl();
			holder.icon.setImageResource(R.drawable.browsing_history_icon);
			holder.content.setText(url);
			
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// lastClickTime starts at 0, so the first tap always passes. Example: a second
					// tap 600 ms after an accepted tap fails the check and does nothing.
					if(System.currentTimeMillis() - lastClickTime >= 1000){
						lastClickTime = System.currentTimeMillis();
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			return historyItems.size();
		}

		class HistoryViewHolder extends RecyclerView.ViewHolder {

			ImageView icon;
			TextView content;

			public HistoryViewHolder(View view) {
				super(view);
				icon = view.findViewById(R.id.iv_icon);
				content = view.findViewById(R.id.tv_content);
			}

		}

	}

}
