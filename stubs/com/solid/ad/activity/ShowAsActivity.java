/*
 * Stand-in for the Solid ad SDK's ShowAsActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.solid.ad.activity;

import android.app.Activity;

public class ShowAsActivity extends Activity {
}
