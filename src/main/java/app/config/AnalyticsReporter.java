/*
 * Reports a deal result to Analytics as the action "deal_result", labelled with the enum
 * constant's name.
 */
package app.config;

import dr.security.drlibrary.LibConstants;

/**
 * 处理结果的统计上报，交给 {@link Analytics}
 */
public class AnalyticsReporter {

    public static void reportDealResult(LibConstants.AnalyseDealResultEnum result) {
        Analytics.getInstance().sendAction("deal_result", result.name());
    }
}
