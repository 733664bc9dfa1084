/*
 * Declares the final class PNSConsentCollectorServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.pns.consent.collector;

public final class PNSConsentCollectorServiceImpl {
}
