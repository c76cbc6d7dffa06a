/*
 * Stand-in for the Google Mobile Ads SDK's remote AdLoaderBuilderCreatorImpl (an ad service that
 * cannot be had here), the class AdLoaderBuilderCreatorProxy loads by name. It hands back the
 * binder of a plain ad loader builder that holds nothing and loads no ad.
 */
package com.google.android.gms.ads;

import android.os.IBinder;

import app.config.AdLoaderBuilder;
import app.config.IAdLoaderBuilderCreator;
import app.config.NativeAdOptionsParcel;
import app.config.ObjectWrapper;

public class AdLoaderBuilderCreatorImpl extends IAdLoaderBuilderCreator.Stub {
    @Override
    public IBinder newAdLoaderBuilder(ObjectWrapper context, String adUnitId, NativeAdOptionsParcel options,
                                      int sdkVersion) {
        return new AdLoaderBuilder.Stub() {
        }.asBinder();
    }
}
