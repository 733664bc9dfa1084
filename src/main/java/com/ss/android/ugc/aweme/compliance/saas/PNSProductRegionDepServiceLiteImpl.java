package com.ss.android.ugc.aweme.compliance.saas;

/**
 * A final class with an empty body, carrying no state.
 */
public final class PNSProductRegionDepServiceLiteImpl {
}
