/*
 * Groups small event classes told apart by type; two are empty markers, while CloseAppEvent
 * carries a package name and StopAppEvent an integer result.
 */
package com.ixvidex.security.entity;

public class EventBusEvent {

    public static class PermissionLevelChange {
    }

    public static class CloseAppEvent {
        public String mPkg;

        public CloseAppEvent(String pkg) {
            mPkg = pkg;
        }
    }
    public static class CloseScreenAd {

    }

    public static class StopAppEvent {
        public int result;

        public StopAppEvent(int result) {
            this.result = result;
        }
    }
}
