package app.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Window;

/**
 * Base of the app's screens. A screen that brings its own toolbar (hasToolbar or hasCustomToolbar)
 * gets no title bar from the window decor and sets its toolbar as the action bar.
 */
public class BaseActivity extends Activity {

	private ActionBar supportActionBar;

	protected boolean hasToolbar() {
		return false;
	}

	protected boolean hasCustomToolbar() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (hasToolbar() || hasCustomToolbar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
		supportActionBar = getActionBar() == null ? null : new ActionBar(getActionBar());
	}

	public ActionBar getSupportActionBar() {
		return supportActionBar;
	}
}
