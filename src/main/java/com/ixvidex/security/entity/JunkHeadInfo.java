/*
 * Keeps one group of junk entries together with its title, icon id and a three-way selection
 * state. setChoosed pushes an ALL or NONE choice down to every entry. refreshStatus works the
 * other way: it sums sizes and derives the state from the entries' checked flags. scanOver marks
 * the group finished and recomputes once.
 */
package com.ixvidex.security.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.JunkInfo;

/**
 * Header for a group of junk items. total and mChosenSize are sums of item sizes and are only
 * kept current by refreshStatus or scanOver.
 */
public class JunkHeadInfo {

    private long total = 0;

    private long mChosenSize = 0;

    private String title;

    private Integer imgId;

    private boolean isOver = false;

    public List<JunkInfo> junkInfoList = new CopyOnWriteArrayList<JunkInfo>();

    public enum ChooseStatus {
        NONE,ALL,SELECTED
    }

    private ChooseStatus mChooseStatus = ChooseStatus.NONE;

    /**
     * The list is stored as given, replacing the default empty CopyOnWriteArrayList, so the
     * caller's list and this header share the same entries.
     */
    public JunkHeadInfo(long _total, String _title, Integer _img, List<JunkInfo> _junkInfoList) {
        this.total = _total;
        this.junkInfoList = _junkInfoList;
        this.title = _title;
        this.imgId = _img;
    }

    public long getChosenSize() {
        return mChosenSize;
    }

    public void setChosenSize(long chosenSize) {
        this.mChosenSize = chosenSize;
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    /**
     * SELECTED only records the state and leaves entries untouched, and repeating the current
     * status changes no entry; neither sum is updated until refreshStatus runs.
     */
    public void setChoosed(ChooseStatus chooseStatus) {

        if (mChooseStatus != chooseStatus) {
            if (chooseStatus == ChooseStatus.ALL){
                for (JunkInfo junkInfo : junkInfoList) {
                    junkInfo.setChecked(true);
                }
            }
            else if (chooseStatus == ChooseStatus.NONE) {
                for (JunkInfo junkInfo : junkInfoList) {
                    junkInfo.setChecked(false);
                }
            }
        }

        mChooseStatus = chooseStatus;

    }

    public ChooseStatus chooseStatus() {
        return mChooseStatus;
    }

    public void refreshStatus() {
        int count = 0;
        // A null list returns before the sums are cleared, so they keep their old values.
        if (junkInfoList == null)
            return;
        mChosenSize = 0;
        total = 0;
        for (JunkInfo junkInfo : junkInfoList) {
            long size = junkInfo.getSize();
            if (junkInfo.isChecked()) {
                ++count;
                mChosenSize += size;
            }
            total += size;
        }
        // This is checked first, so an empty list gives NONE rather than ALL. Example: sizes 10,
        // 20 and 30 with the first two checked give count 2, chosen 30, total 60 and SELECTED.
        if (count == 0) {
            mChooseStatus = ChooseStatus.NONE;
        }
        else if (count == junkInfoList.size()) {
            mChooseStatus = ChooseStatus.ALL;
        }
        else
            mChooseStatus = ChooseStatus.SELECTED;
    }

    public void scanOver() {
        isOver = true;
        refreshStatus();
    }

    public boolean getIsOver() {
        return isOver;
    }

    public long getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
