/*
 * Stand-in for the Facebook Audience Network SDK's AudienceNetworkActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
