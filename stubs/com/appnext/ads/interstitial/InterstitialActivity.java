/*
 * Stand-in for the Appnext SDK's InterstitialActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.appnext.ads.interstitial;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
