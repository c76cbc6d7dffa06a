/*
 * Stand-in for the Appnext SDK's AppnextAPI (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.appnext.appnextsdk.API;

public class AppnextAPI {
}
