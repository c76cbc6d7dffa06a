/*
 * Stand-in for the MoPub SDK's MoPubView (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.mopub.mobileads;

public class MoPubView {
}
