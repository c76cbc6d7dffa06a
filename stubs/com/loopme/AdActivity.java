/*
 * Stand-in for the LoopMe SDK's AdActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.loopme;

import android.app.Activity;

public class AdActivity extends Activity {
}
