/*
 * Stand-in for the Google Mobile Ads SDK's AdActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
