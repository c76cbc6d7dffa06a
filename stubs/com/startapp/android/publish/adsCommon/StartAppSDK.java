/*
 * Stand-in for the StartApp SDK's StartAppSDK (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.startapp.android.publish.adsCommon;

public class StartAppSDK {
}
