package app.config;

import android.content.Intent;
import android.os.Bundle;

import com.ixvidex.security.constant.Constant.ProcessKey;

/**
 * Base of the scan screens. The screen that started the scan is kept in processTypeSource and
 * handed on to the result page. Once the screen is created, onPrepareResult lets it prepare its
 * result page.
 */
public class BaseScanActivity extends BaseActivity {

	/** Where the scan was started from, as the starting intent says (null from the launcher). */
	protected String processTypeSource;

	/** A screen that returns true brings its own toolbar. */
	protected boolean useToolbar() {
		return false;
	}

	@Override
	protected boolean hasToolbar() {
		return useToolbar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processTypeSource = getIntent().getStringExtra(ProcessKey.ProcessTypeSource);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		onPrepareResult(getIntent());
	}

	/**
	 * Called once the scan screen is created, with its starting intent.
	 */
	protected void onPrepareResult(Intent intent) {
	}

	protected void goBack() {
		finish();
	}
}
