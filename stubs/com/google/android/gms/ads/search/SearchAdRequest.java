/*
 * Stand-in for the Google Mobile Ads SDK's SearchAdRequest (an ad service that cannot be had
 * here): a search ad request, holding its query.
 */
package com.google.android.gms.ads.search;

public class SearchAdRequest {
    private final String query;

    public SearchAdRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
