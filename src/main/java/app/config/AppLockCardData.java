/*
 * Card data for the app lock card: it keeps the AppInfo list given to the constructor, returns
 * that same reference, and reports CardType.AppLock.
 */
package app.config;

import com.ixvidex.security.view.card.model.BaseCardData;
import com.dr.avl.entity.info.AppInfo;

import java.util.List;

/**
 * 首页应用锁数据
 */
public class AppLockCardData extends BaseCardData {
    private List<AppInfo> appInfos;

    public AppLockCardData(List<AppInfo> appInfos) {
        super();
        this.appInfos = appInfos;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    @Override
    public BaseCardData.CardType getCardType() {
        return CardType.AppLock;
    }

}
