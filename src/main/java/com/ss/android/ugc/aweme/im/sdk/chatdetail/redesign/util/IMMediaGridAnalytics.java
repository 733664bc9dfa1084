/*
 * Declares IMMediaGridAnalytics as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.redesign.util;

public final class IMMediaGridAnalytics {
}
