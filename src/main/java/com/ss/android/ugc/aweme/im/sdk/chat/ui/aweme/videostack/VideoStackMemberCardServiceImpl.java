/*
 * Declares VideoStackMemberCardServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.aweme.videostack;

public final class VideoStackMemberCardServiceImpl {
}
