/*
 * A final class that declares no fields or methods.
 */
package com.ss.android.ugc.aweme.exposed;

public final class IMExposedGroupChatBridgeImpl {
}
