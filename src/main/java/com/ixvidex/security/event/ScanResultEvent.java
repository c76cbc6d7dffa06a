/*
 * Declares empty event classes for scan and result-screen flows; none carries data, so only the
 * class type tells receivers which event occurred.
 */
package com.ixvidex.security.event;

public class ScanResultEvent {

    /**
     * 刷新主页卡片
     */
    public static class UpdateHomeCardEvent {
    }

    /**
     * 返回主界面的事件
     */
    public static class BackToMainActivity {
    }

    /**
     * 隐藏安全结果页
     */
    public static class HideSafeResultActivity {

    }

    /**
     * 关闭安全结果页
     */
    public static class FinishSafeResultActivity {

    }

    /**
     * 处理数据
     */
    public static class HandleDatas {
    }


    public static class ProcessFinishedChangeBackground {

    }
}
