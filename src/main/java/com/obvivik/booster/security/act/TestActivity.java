/*
 * A settings screen that sets its own activity_test layout, uses a fixed "setting" toolbar title
 * and supplies no setting items.
 */
package com.obvivik.booster.security.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.ixvidex.security.entity.AppEntity;
import com.obvivik.booster.security.R;

import java.util.List;

import app.config.BaseSettingActivity;

public class TestActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so activity_test is the layout in place once onCreate
        // returns.
        setContentView(R.layout.activity_test);
    }

    @Override
    public String getToolbarTitle() {
        return "setting";
    }

    @Override
    public void initContentView() {

    }

    @Override
    public List<AppEntity.AppSetItem> getSetItem() {
        // No setting rows are defined, so null is returned instead of a list.
        return null;
    }

    @Override
    public void setItemAction(LinearLayout itemView, AppEntity.AppSetItem item) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen.
        this.finish();
        return super.onOptionsItemSelected(item);
    }
}
