/*
 * Stand-in for the Solid ad (display.io) SDK's AdInterstitialDisplayIoActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.solid.ad.displayio;

import android.app.Activity;

public class AdInterstitialDisplayIoActivity extends Activity {
}
