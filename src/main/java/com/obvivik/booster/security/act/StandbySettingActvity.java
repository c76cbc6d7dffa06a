/*
 * A settings screen with a single toggle row titled with the standby string. The row list comes
 * from getSetItem, and BaseSettingActivity passes each row's view back to setItemAction.
 */
package com.obvivik.booster.security.act;

import android.support.v7.widget.SwitchCompat;
import android.widget.LinearLayout;

import com.ixvidex.security.entity.AppEntity;
import com.obvivik.booster.security.R;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseSettingActivity;

public class StandbySettingActvity extends BaseSettingActivity {
    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.standby);
    }

    @Override
    public void initContentView() {

    }

    @Override
    public List<AppEntity.AppSetItem> getSetItem() {
        List<AppEntity.AppSetItem> list = new ArrayList<>();
        // Builds one TOGGLE row with no gap, using R.string.standby as its title.
        AppEntity.AppSetItem item = AppEntity.AppSetItem.formatItem(
                -1,
                AppEntity.AppSetItemType.TOGGLE,
                AppEntity.GapType.NONE,
                R.string.standby,-1,"",false);

        list.add(item);
        return list;
    }

    @Override
    public void setItemAction(LinearLayout itemView, AppEntity.AppSetItem item) {
        SwitchCompat switchCompat = itemView.findViewById(R.id.cb_action);

        // The row's title resource id is available here to tell rows apart.
        int id = item.mTitleId;
    }
}
