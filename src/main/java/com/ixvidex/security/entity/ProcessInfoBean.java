/*
 * Describes one process for display and sorting: names, CPU percent, memory, CPU time, install
 * data and the pids that share its name. Identity through equals and hashCode rests on processName
 * alone, so hash-based collections merge beans with the same name. compareTo ranks beans by load
 * for sorted lists.
 */
package com.ixvidex.security.entity;

import java.util.HashSet;
import java.util.Set;

public class ProcessInfoBean implements Comparable<ProcessInfoBean> {

    private String processName;

    private String appName;

    private int percentCPU;

    private long memorySize;

    private long cpuTime;

    /**
     * This is the only public field; it is read and written directly, and toString leaves it out.
     */
    public long startTime;

    /**
     * A set, so one bean can cover several processes sharing a name. getPids returns this live set
     * for callers to add to.
     */
    private Set<Integer> pids = new HashSet<Integer>();

    /**
     * Zero marks a non-system process; any other value makes isSystemProcess return true.
     */
    private int type;

    private long installTime;

    private String version;

    public final boolean isSystemProcess() {
        return type != 0;
    }

    @Override
    public final String toString() {
        // Prints the pid set under the label pid, and leaves out startTime, installTime and
        // version.
        return "ProcessInfoBean{" +
                "pName='" + processName + '\'' +
                ", appName='" + appName + '\'' +
                ", pecentCPU=" + percentCPU +
                ", memorySize=" + memorySize +
                ", cpuTime=" + cpuTime +
                ", pid=" + pids +
                ", type=" + type +
                '}';
    }
    public final long getInstallTime() {
        return installTime;
    }

    public final void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getProcessName() {
        return processName;
    }

    public final void setProcessName(String processName) {
        this.processName = processName;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final int getPercentCPU() {
        return percentCPU;
    }

    public final void setPercentCPU(int percentCPU) {
        this.percentCPU = percentCPU;
    }

    public final long getMemorySize() {
        return memorySize;
    }

    public final void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public final long getCpuTime() {
        return cpuTime;
    }

    public final void setCpuTime(long cpuTime) {
        this.cpuTime = cpuTime;
    }

    public final Set<Integer> getPids() {
        return pids;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ProcessInfoBean) {
            // Equal when processName matches, whatever the pids or usage. The other bean's processName must be
            // non-null.
            return ((ProcessInfoBean) o).getProcessName().equals(this.getProcessName());
        }
        // A null argument or any other type gives false, since instanceof is false for both.
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field that equals compares, so equal beans share a hash; a null name
        // hashes to 0.
        return processName == null ? 0 : processName.hashCode();
    }

    @Override
    public final int compareTo(ProcessInfoBean another) {
        // Orders by CPU percent descending, then memory size descending. (10%, 50) sorts before
        // (5%, 900), and (10%, 80) before (10%, 50). A result of 0 ignores processName, so it does not
        // imply equals.
        int result = -1;
        // The initial -1 is always overwritten, because each branch below assigns result.
        if (percentCPU > another.getPercentCPU()) {
            result = -1;
        } else if (percentCPU < another.getPercentCPU()) {
            result = 1;
        } else {
            if (memorySize > another.getMemorySize()) {
                result = -1;
            } else if (memorySize < another.getMemorySize()) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

}
