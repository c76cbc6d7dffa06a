/*
 * Carries CPU usage, memory size, a text description and a process id for one process as a plain
 * Serializable value with getters and setters. All fields start at zero or null, and toString
 * lists them all.
 */
package com.ixvidex.security.entity;

import java.io.Serializable;

public class CpuInfoBean implements Serializable{

    /**
     * Whole percent with no range enforced, so any int can be stored.
     */
    private int cpuPercent;

    private int memSize;

    private String describe;

    private int pid;

    public final int getPid() {
        return pid;
    }

    @Override
    public final String toString() {
        return "CpuInfoBean{" +
                "cpuPercent=" + cpuPercent +
                ", describe='" + describe + '\'' +
                ", memSize=" + memSize +
                ", pid=" + pid +
                '}';
    }

    public final void setPid(int pid) {
        this.pid = pid;
    }

    public final int getCpuPercent() {
        return cpuPercent;
    }

    public final void setCpuPercent(int cpuPercent) {
        this.cpuPercent = cpuPercent;
    }

    public final String getDescribe() {
        return describe;
    }

    public final void setDescribe(String describe) {
        this.describe = describe;
    }

    public final int getMemSize() {
        return memSize;
    }

    public final void setMemSize(int memSize) {
        this.memSize = memSize;
    }

}
