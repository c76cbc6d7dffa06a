/*
 * Pairs an overall CPU percent with CpuInfoBean values keyed by integer; the map given to the
 * constructor is kept and returned as the same instance.
 */
package com.ixvidex.security.entity;

import java.util.HashMap;

public class CpuInfoMap {
    private int totalCpuPercent;
    private HashMap<Integer, CpuInfoBean> map;

    public CpuInfoMap(int totalCpuPercent, HashMap<Integer, CpuInfoBean> map) {
        this.totalCpuPercent = totalCpuPercent;
        this.map = map;
    }

    public final int getTotalCpuPercent() {
        return totalCpuPercent;
    }

    public final HashMap<Integer, CpuInfoBean> getMap() {
        return map;
    }

}
