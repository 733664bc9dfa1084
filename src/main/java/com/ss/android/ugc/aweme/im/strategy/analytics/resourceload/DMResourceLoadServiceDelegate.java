/*
 * Declares DMResourceLoadServiceDelegate as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.strategy.analytics.resourceload;

public final class DMResourceLoadServiceDelegate {
}
