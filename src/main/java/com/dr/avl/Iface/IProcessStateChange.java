/*
 * Callback contract through which a scan reports progress, scanned file names, security level
 * transitions, app counts, time values, stage changes and a final split of apps into virus and
 * safe maps.
 */
package com.dr.avl.Iface;

import com.dr.avl.entity.info.AppInfo;
import com.dr.avl.entity.info.VirusEntity;

import java.util.Map;

public interface IProcessStateChange {

    public static enum StageType {
        STAET,
        START_VIRUSES,
        SCAN_SDCARD
    }


    void onProgress(float progress);


    void onFinish();

    /**
     * @param fileName
     */
    void onFileScanned(String fileName);

    /**
     * Receives both the previous and the new level, so a listener can react to the transition
     * itself.
     */
    void onLevelChanged(VirusEntity.SecurityLevel oldSecurityLevel,
                        VirusEntity.SecurityLevel newSecurityLevel);

    void onCountChanged(int appCount);

    void onTimeChanged(long time);

    void onStageChanged(StageType stage);

    void onResult(Map<String, AppInfo> virusApps,
                  Map<String, AppInfo> safeApps, long allAppSize);
}
