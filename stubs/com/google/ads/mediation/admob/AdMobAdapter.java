/*
 * Stand-in for the Google Mobile Ads SDK's AdMobAdapter (an ad service that cannot be had here).
 * AdRequestFactory only uses the class as the key of its network extras; it has no members.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
