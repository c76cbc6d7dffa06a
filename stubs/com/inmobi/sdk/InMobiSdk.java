/*
 * Stand-in for the InMobi SDK's InMobiSdk (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.inmobi.sdk;

public class InMobiSdk {
}
