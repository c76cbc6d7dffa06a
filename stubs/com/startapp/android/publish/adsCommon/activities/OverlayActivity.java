/*
 * Stand-in for the StartApp SDK's OverlayActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.startapp.android.publish.adsCommon.activities;

import android.app.Activity;

public class OverlayActivity extends Activity {
}
