package app.config;

import android.util.Log;

import dr.security.drlibrary.LibConstants;

/**
 * 统计上报；统计服务不在本项目中，上报的内容写入日志
 */
public class AnalyticsReporter {

    private static final String TAG = "Analytics";

    public static void reportDealResult(LibConstants.AnalyseDealResultEnum result) {
        Log.i(TAG, "deal_result " + result.name());
    }
}
