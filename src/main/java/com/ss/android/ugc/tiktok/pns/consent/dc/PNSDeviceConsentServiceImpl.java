/*
 * Declares an empty final class with no members.
 */
package com.ss.android.ugc.tiktok.pns.consent.dc;

public final class PNSDeviceConsentServiceImpl {
}
