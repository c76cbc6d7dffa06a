/*
 * Stand-in for the Google Mobile Ads SDK's zzoa (an ad service that cannot be had here): an ad
 * request parcel paired with the ad unit id it is for.
 */
package com.google.android.gms.internal;

public class zzoa {
    public final zzec adRequest;
    public final String adUnitId;

    public zzoa(zzec adRequest, String adUnitId) {
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
    }
}
