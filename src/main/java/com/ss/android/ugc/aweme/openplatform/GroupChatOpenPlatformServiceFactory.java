/*
 * Declares the final class GroupChatOpenPlatformServiceFactory with no fields or methods.
 */
package com.ss.android.ugc.aweme.openplatform;

public final class GroupChatOpenPlatformServiceFactory {
}
