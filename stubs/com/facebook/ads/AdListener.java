/*
 * Stand-in for the Facebook Audience Network SDK's AdListener (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.facebook.ads;

public interface AdListener {
}
