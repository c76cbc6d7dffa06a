package app.config;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvidex.security.entity.AppEntity;
import com.obvivik.booster.security.R;

import java.util.List;

/**
 * A settings screen: a toolbar titled getToolbarTitle() over one row per getSetItem() entry. A row
 * (AppSetItemType.TOGGLE) shows the item's title and a switch (R.id.cb_action) set to the item's
 * checked state; each row is handed to setItemAction.
 */
public abstract class BaseSettingActivity extends BaseActivity {

	public abstract String getToolbarTitle();

	public abstract void initContentView();

	/** The rows to show; null shows none. */
	public abstract List<AppEntity.AppSetItem> getSetItem();

	public abstract void setItemAction(LinearLayout itemView, AppEntity.AppSetItem item);

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_setting);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getToolbarTitle());
		setSupportActionBar(toolbar);
		initContentView();
		LinearLayout container = findViewById(R.id.ll_setting_items);
		List<AppEntity.AppSetItem> items = getSetItem();
		if (items == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		for (AppEntity.AppSetItem item : items) {
			LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_setting_toggle, container, false);
			((TextView) row.findViewById(R.id.tv_title)).setText(item.mTitleId);
			((SwitchCompat) row.findViewById(R.id.cb_action)).setChecked(item.mChecked);
			container.addView(row);
			setItemAction(row, item);
		}
	}
}
