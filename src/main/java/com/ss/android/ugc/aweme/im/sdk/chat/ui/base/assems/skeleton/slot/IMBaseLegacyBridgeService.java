/*
 * Declares IMBaseLegacyBridgeService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.skeleton.slot;

public final class IMBaseLegacyBridgeService {
}
