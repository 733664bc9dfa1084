/*
 * Declares the final class PNSAgeFromStoreServiceGoogleImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.pns.agegate;

public final class PNSAgeFromStoreServiceGoogleImpl {
}
