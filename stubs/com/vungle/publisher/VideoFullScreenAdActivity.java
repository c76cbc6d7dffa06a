/*
 * Stand-in for the Vungle SDK's VideoFullScreenAdActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.vungle.publisher;

import android.app.Activity;

public class VideoFullScreenAdActivity extends Activity {
}
