/*
 * Stand-in for the LoopMe SDK's LoopMeInterstitial (an ad service that cannot be had here). AdUtil only touches
 * the class to tell whether the SDK is on the class path; it has no members.
 */
package com.loopme;

public class LoopMeInterstitial {
}
