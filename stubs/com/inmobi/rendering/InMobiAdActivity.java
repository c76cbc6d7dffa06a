/*
 * Stand-in for the InMobi SDK's InMobiAdActivity (an ad service that cannot be had here). AdUtil only names it
 * (instanceof, activity class of an ad); it is a plain Activity.
 */
package com.inmobi.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
