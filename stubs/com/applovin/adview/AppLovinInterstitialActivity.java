/*
 * Stand-in for the AppLovin SDK's AppLovinInterstitialActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialActivity extends Activity {
}
