/*
 * Wraps one empty nested marker class, RiskCountBean, which carries no data.
 */
package com.ixvidex.security.event;

public class ScreenStatusBean {

    public static class RiskCountBean {
    }
}
