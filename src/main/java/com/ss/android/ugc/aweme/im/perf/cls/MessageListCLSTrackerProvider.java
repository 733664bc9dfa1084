/*
 * Final and memberless, so only the default no-argument constructor exists.
 */
package com.ss.android.ugc.aweme.im.perf.cls;

public final class MessageListCLSTrackerProvider {
}
