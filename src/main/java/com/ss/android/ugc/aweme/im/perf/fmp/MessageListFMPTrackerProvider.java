/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.perf.fmp;

public final class MessageListFMPTrackerProvider {
}
