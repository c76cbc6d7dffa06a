/*
 * Stand-in for the Google Mobile Ads SDK's zzeg, the ad size parcel (an ad service that cannot be
 * had here). It holds the fields AdSizeParcelCreator writes and reads; CREATOR is that creator.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.AdSizeParcelCreator;

public class zzeg implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzeg> CREATOR = new AdSizeParcelCreator();

    /** format string, e.g. "320x50_mb" */
    public final String zzzy;
    public final int height;
    public final int heightPixels;
    public final boolean zzzz;
    public final int width;
    public final int widthPixels;
    /** the sizes this one stands for, or null */
    public final zzeg[] zzzA;
    public final boolean zzzB;
    public final boolean zzzC;
    public final boolean zzzD;

    public zzeg(String formatString, int height, int heightPixels, boolean flag5, int width, int widthPixels,
                zzeg[] sizes, boolean flag9, boolean flag10, boolean flag11) {
        this.zzzy = formatString;
        this.height = height;
        this.heightPixels = heightPixels;
        this.zzzz = flag5;
        this.width = width;
        this.widthPixels = widthPixels;
        this.zzzA = sizes;
        this.zzzB = flag9;
        this.zzzC = flag10;
        this.zzzD = flag11;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AdSizeParcelCreator.writeToParcel(this, dest, flags);
    }
}
