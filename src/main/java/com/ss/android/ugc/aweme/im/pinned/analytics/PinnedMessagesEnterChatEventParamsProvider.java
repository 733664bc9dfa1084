/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.pinned.analytics;

public final class PinnedMessagesEnterChatEventParamsProvider {
}
