/*
 * Declares ChatReportPageViewModelProvider as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.common.report;

public final class ChatReportPageViewModelProvider {
}
