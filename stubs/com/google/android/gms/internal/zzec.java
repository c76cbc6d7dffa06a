/*
 * Stand-in for the Google Mobile Ads SDK's zzec, the ad request parcel (an ad service that cannot
 * be had here). It holds the fields AdRequestFactory fills and AdRequestParcelCreator writes and
 * reads; it is Parcelable through AdRequestParcelCreator.
 */
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.config.AdRequestParcelCreator;

import java.util.List;

public class zzec implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzec> CREATOR = new AdRequestParcelCreator();

    public final int versionCode;
    /** birthday, epoch ms; -1 for none */
    public final long zzyT;
    public final Bundle extras;
    /** gender */
    public final int zzyU;
    /** keywords */
    public final List<String> zzyV;
    /** test device */
    public final boolean zzyW;
    /** request agent code */
    public final int zzyX;
    /** designed for families */
    public final boolean zzyY;
    /** request agent */
    public final String zzyZ;
    /** search ad request */
    public final zzfp zzza;
    /** location */
    public final Location zzzb;
    /** content url */
    public final String zzzc;
    /** custom targeting */
    public final Bundle zzzd;
    /** custom targeting extras */
    public final Bundle zzze;
    /** excluded app ids */
    public final List<String> zzzf;
    /** publisher provided id */
    public final String zzzg;
    /** caller package */
    public final String zzzh;
    /** content flagged */
    public final boolean zzzi;

    public zzec(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords,
                boolean testDevice, int requestAgentCode, boolean designedForFamilies, String requestAgent,
                zzfp searchAdRequest, Location location, String contentUrl, Bundle customTargeting,
                Bundle customTargetingExtras, List<String> excludedAppIds, String publisherProvidedId,
                String callerPackage, boolean contentFlagged) {
        this.versionCode = versionCode;
        this.zzyT = birthday;
        this.extras = extras;
        this.zzyU = gender;
        this.zzyV = keywords;
        this.zzyW = testDevice;
        this.zzyX = requestAgentCode;
        this.zzyY = designedForFamilies;
        this.zzyZ = requestAgent;
        this.zzza = searchAdRequest;
        this.zzzb = location;
        this.zzzc = contentUrl;
        this.zzzd = customTargeting;
        this.zzze = customTargetingExtras;
        this.zzzf = excludedAppIds;
        this.zzzg = publisherProvidedId;
        this.zzzh = callerPackage;
        this.zzzi = contentFlagged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AdRequestParcelCreator.writeToParcel(this, dest, flags);
    }
}
