/*
 * Stand-in for the Google Mobile Ads SDK's zzfp, the search ad request parcel (an ad service that
 * cannot be had here): made from a SearchAdRequest, it holds the search query.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.search.SearchAdRequest;

public class zzfp implements Parcelable {
    public static final Parcelable.Creator<zzfp> CREATOR = new Parcelable.Creator<zzfp>() {
        @Override
        public zzfp createFromParcel(Parcel source) {
            return new zzfp(source.readString());
        }

        @Override
        public zzfp[] newArray(int size) {
            return new zzfp[size];
        }
    };

    public final String query;

    public zzfp(SearchAdRequest request) {
        this(request.getQuery());
    }

    private zzfp(String query) {
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
    }
}
