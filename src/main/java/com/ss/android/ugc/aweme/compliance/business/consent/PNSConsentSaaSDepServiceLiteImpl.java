/*
 * Declares a final class with no members, which cannot be subclassed.
 */
package com.ss.android.ugc.aweme.compliance.business.consent;

public final class PNSConsentSaaSDepServiceLiteImpl {
}
