/*
 * Stand-in for the MoPub SDK's MoPubActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubActivity extends Activity {
}
