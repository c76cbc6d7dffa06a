/*
 * Stand-in for the AdColony SDK's AdColonyAdViewActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyAdViewActivity extends Activity {
}
