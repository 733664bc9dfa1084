/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.controller.refresh;

public final class MessageRefreshManagerService {
}
