/*
 * Stand-in for the AppLovin SDK's AppLovinSdk (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.applovin.sdk;

public class AppLovinSdk {
}
