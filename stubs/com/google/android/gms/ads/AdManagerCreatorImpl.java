/*
 * Stand-in for the Google Mobile Ads SDK's remote AdManagerCreatorImpl (an ad service that cannot
 * be had here), the class AdManagerCreatorProxy loads by name. It hands back the binder of a plain
 * ad manager that holds nothing and shows no ad.
 */
package com.google.android.gms.ads;

import android.os.IBinder;

import app.config.IAdManager;
import app.config.IAdManagerCreator;
import app.config.NativeAdOptionsParcel;
import app.config.ObjectWrapper;

import com.google.android.gms.internal.zzeg;

public class AdManagerCreatorImpl extends IAdManagerCreator.Stub {
    @Override
    public IBinder newAdManager(ObjectWrapper context, zzeg adSize, String adUnitId, NativeAdOptionsParcel options,
                                int sdkVersion, int clientVersion) {
        return new IAdManager.Stub() {
        }.asBinder();
    }
}
