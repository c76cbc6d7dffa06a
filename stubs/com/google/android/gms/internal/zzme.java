/*
 * Stand-in for the Google Mobile Ads SDK's zzme, a marker annotation its classes carry
 * (AdRequestFactory, the creator proxies, AppEventListenerBridge). It has no members.
 */
package com.google.android.gms.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface zzme {
}
