/*
 * Decides whether a configured pop-up may appear and shows it. Each subclass names a rule, and the
 * constructor looks up that rule's config. check() gates on isCheckable, then canShow (priority,
 * daily count, interval since the last pop), then the subclass's checkState, and either fails or
 * calls showPop. showPop builds the pop ten seconds later on the main thread and rotates its style
 * by a lifetime show count. It records the show in counters stored through SpUtils under keys
 * built from the rule name. The IPopChecker listener hears the outcome.
 */
package com.ixvidex.security.pop.checker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvivik.booster.security.MyApp;

import dr.security.drlibrary.config.jsonbean.PopConfigBean;

import app.config.ConfigCenter;
import app.config.InstallUtils;
import app.config.Pop;
import app.config.SpUtils;
import app.config.Statistics;
import app.config.TimeUtils;

import org.obroto.alog.ALog;

public abstract class BasePopChecker {

    /**
     * May be null; every callback site checks it before calling.
     */
    IPopChecker listener;
    PopConfigBean.PopRuleItem ruleItem;
    /**
     * Any value other than -1 makes pickPopStyle return it instead of rotating through the rule's
     * styles.
     */
    protected int fixedStyle = -1;
    /**
     * Set by whichever of showPop or notifyFailed runs first; after that neither fires again, save
     * showPop's own report that its pop failed, so an instance is single-use.
     */
    boolean finished = false;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread calls
     * showPop.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the time the daily window was last reset; only getTodayPopNum writes it.
     */
    public static String getShowTimeKey(PopConfigBean.PopRuleItem item) {
        return "pop_d_time_" + item.getName();
    }

    public static String getShowNumKey(PopConfigBean.PopRuleItem item) {
        return "pop_d_num_" + item.getName();
    }

    public static String getLastPopTimeKey(PopConfigBean.PopRuleItem item) {
        return "last_pop_time_" + item.getName();
    }
    /**
     * Lifetime show count that no daily reset touches; pickPopStyle uses it to rotate styles.
     */
    public static String getNotifyPopNumKey(PopConfigBean.PopRuleItem item) {
        return "notify_pop_num_" +item.getName();
    }
    /**
     * 记录一次弹窗：累加轮播样式计数、当日弹窗次数，并更新上次弹窗时间
     */
    public static void addPopNum(Context context, PopConfigBean.PopRuleItem item) {
        // Reading today's count also resets stale counters when a new day has begun. For example,
        // after two shows yesterday the count reads as 0 and 1 is stored.
        int num = getTodayPopNum(context, item);
        ALog.d(BasePopChecker.class.getSimpleName(), 2, "addPopNum  "+item.getName()+" num :" + num);
        if (num <= 0) {
            num = 0;
        }

        incrementNotifyPopNum(context, item);
        SpUtils.putInt(context, getShowNumKey(item), num+1);
        setLastPopTime(context, item);
    }


    public static long getLastPopTime(Context context, PopConfigBean.PopRuleItem item) {
        return SpUtils.getLong(context, getLastPopTimeKey(item), 0);
    }
    public static void setLastPopTime(Context context, PopConfigBean.PopRuleItem item) {
        SpUtils.putLong(context, getLastPopTimeKey(item), System.currentTimeMillis());
    }
    public static long getNotifyPopNum(Context context, PopConfigBean.PopRuleItem item) {
        return SpUtils.getLong(context, getNotifyPopNumKey(item), 0);
    }
    public static void incrementNotifyPopNum(Context context, PopConfigBean.PopRuleItem item) {
        SpUtils.putLong(context, getNotifyPopNumKey(item), getNotifyPopNum(context, item) + 1);
    }

    /**
     * Days start at the install time of day rather than at midnight. For example, with an install
     * at 09:00 and now 15:00 three days later, (now - install) mod 24h = 6h, so today starts at
     * 09:00 today plus 1 ms. A marker older than that resets the count.
     */
    public static int getTodayPopNum(Context context, PopConfigBean.PopRuleItem item) {
        long lastShowTime = SpUtils.getLong(context, getShowTimeKey(item), 0);
        long installTime = InstallUtils.getInstallTime(context);
        long now = System.currentTimeMillis();
        //每天按安装时刻对齐重置
        long todayStartTime = now - (now - installTime) % (24 * 60 * 60 * 1000) + 1;

        int pastNum = SpUtils.getInt(context, getShowNumKey(item), 0);
        // A missing marker reads as 0 and also triggers a reset, so the first call for a rule
        // writes the marker and stores a zero count.
        if (lastShowTime < todayStartTime) {
            SpUtils.putLong(context, getShowTimeKey(item), now);
            pastNum = 0;
            SpUtils.putInt(context, getShowNumKey(item), 0);
        }

        return pastNum;
    }

    public BasePopChecker(IPopChecker listener) {
        this.listener = listener;
        // getRuleName is called from this constructor before any subclass field initialisers run,
        // so an override must not rely on subclass fields.
        ruleItem = ConfigCenter.getInstance(MyApp.getInstance()).getPopConfigBean().getRuleItemByName(getRuleName());
    }

    public abstract String getRuleName();

    public abstract static interface IPopChecker {
        void onSuccess();

        void onFailed();
    }


    public static enum CheckerState {
        DELAY,
        /**
         * DELAY makes check() neither fail nor show; finished stays false, so a later check() can
         * still decide the outcome.
         */
        SUCESS,
        FAILED;
    }

    public abstract Pop createPop();

    public abstract CheckerState checkState();

    public boolean isCheckable(){
        return true;
    }

    /**
     * Checks run in order. A priority of 0 or less bypasses every limit. Next, reaching the rule's
     * daily times refuses the pop; this read may also reset the day's counters. Last, the interval
     * since the last pop decides.
     */
    public boolean canShow() {
        boolean timeoutCheck = false;

        if (ruleItem.getPriority() <= 0) {
            ALog.d(BasePopChecker.class.getSimpleName(), 2, "priority is 0 can show");
            return true;
        }

        // 检测每日最多显示次数
        if (getTodayPopNum(MyApp.getInstance(), ruleItem) >= ruleItem.getDailyTimes()) {
            ALog.d(BasePopChecker.class.getSimpleName(), 2, "show daliy times limit "+ruleItem.getName()+"  " + ruleItem.getDailyTimes());
            return false;
        }

        // 检测上一次弹窗的时间间隔
        long showInterval = ruleItem.getShowInterval();

        long lastPopTime = getLastPopTime(MyApp.getInstance(), ruleItem);
        timeoutCheck = TimeUtils.isTimeout(showInterval, lastPopTime);
        ALog.d(BasePopChecker.class.getSimpleName(), 2, "checkTimeOut  "+ruleItem.getName()+"  " + timeoutCheck + "  " + showInterval + "  " + lastPopTime);

        return timeoutCheck;
    }

    /**
     * A negative isCheckable or canShow result fails before checkState is consulted, so subclass
     * state checks run only for pops that are allowed to show.
     */
    public void check() {

        if(!isCheckable()) {
            ALog.d(BasePopChecker.class.getSimpleName(), 2, "can not checker");
            notifyFailed();
            return;
        }

        if(!canShow()) {
            ALog.d(BasePopChecker.class.getSimpleName(), 2, "can not show");
            notifyFailed();
            return;
        }

        CheckerState state = checkState();
        if (state == CheckerState.FAILED) {
            notifyFailed();
        } else if (state == CheckerState.SUCESS) {
            showPop();
        }
    }

    /**
     * finished is set before scheduling, so a second showPop or a notifyFailed during the
     * ten-second wait has no effect.
     */
    public void showPop() {
        ALog.d(BasePopChecker.class.getSimpleName(), 2, "pop checker onSucess");
        if (!finished) {
            finished = true;
            // After 10 s on the main thread, onSuccess fires once the pop is shown. If it is not
            // built or showing throws, finished is cleared so that notifyFailed reports it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Pop pop = createPop();
                        if (pop == null) {
                            ALog.d(BasePopChecker.class.getSimpleName(), 2, "pop is null"+ruleItem.getName());
                            finished = false;
                            notifyFailed();
                        } else {
                            long notifyPopNum = getNotifyPopNum(MyApp.getInstance(), ruleItem);
                            // The style is taken from the lifetime count before onPopShown
                            // increments it. For example, with styles [2, 5, 7] and a count of 4,
                            // index 4 % 3 = 1 picks 5.
                            int style = pickPopStyle(notifyPopNum);
                            ALog.d(BasePopChecker.class.getSimpleName(), 2, "pop with style "+ruleItem.getName()+"   "+style+"   "+notifyPopNum);
                            pop.show(MyApp.getInstance(), style);
                            // Counters and statistics are recorded only after show returns without
                            // throwing, and before the listener hears of success.
                            onPopShown();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    } catch (Exception e) {
                        finished = false;
                        notifyFailed();
                        e.printStackTrace();
                    }
                }
            }, 10 * 1000);
        }
    }

    /**
     * Calls onFailed only if no outcome has been reported yet; showPop clears finished before
     * calling here, so its own failures still reach the listener.
     */
    public void notifyFailed() {
        ALog.d(BasePopChecker.class.getSimpleName(), 2, "pop checker failed");
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * Returns 1 when there is no fixed style and the rule's style list is null or empty.
     */
    public int pickPopStyle(long times) {
        if (fixedStyle != -1) {
            return fixedStyle;
        } else {
            if (ruleItem.getPopStyle() != null&&ruleItem.getPopStyle().size()>0) {
                return ruleItem.getPopStyle().get((int)(times % ruleItem.getPopStyle().size()));
            }
        }

        return 1;
    }

    /**
     * Updates today's count, the lifetime count and the last pop time, then logs a "dialog_show"
     * event tagged with the rule name.
     */
    void onPopShown() {
        BasePopChecker.addPopNum(MyApp.getInstance(), ruleItem);
        Statistics.getInstance().logEvent("dialog_show", ruleItem.getName());
    }

    /**
     * Names passed to PopManager.checkPop; for example, NetWiFiManager passes wifiFound after a
     * connection.
     */
    public final static class PopKeys {
        public static String junkFound = "POP_JUNK_FOND";

        public static String lowPower = "POP_LOW_POWER";

        public static String memoryClean = "POP_MEMORY_CLEAN";
        public static String cpuCool = "POP_CPU_COOL";
        public static String appNotifyClear = "POP_APP_NOTIFY_CLEAR";
        public static String wifiFound = "POP_WIFI_FOND";
        public static String appInstalled = "POP_APP_INSTALLED";
        public static String unusedApkFound = "POP_UNUSE_APK_FOND";
    }
}
