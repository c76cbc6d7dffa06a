/*
 * Holds start, current and end times plus a downloaded size for one speed test as public fields,
 * printed together by toString.
 */
package com.ixvidex.security.entity;

public class TestSpeedResult {
    public long startTime;
    public long curTime;
    public long endTime;
    public long downloadedSize;

    @Override
    public String toString(){
        return "startTime:" + startTime + "    curTime:" + curTime + "    endTime:" + endTime + "    downloadedSize:" + downloadedSize;
    }
}
