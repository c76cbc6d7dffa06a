/*
 * Stand-in for the StartApp SDK's List3DActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.startapp.android.publish.ads.list3d;

import android.app.Activity;

public class List3DActivity extends Activity {
}
