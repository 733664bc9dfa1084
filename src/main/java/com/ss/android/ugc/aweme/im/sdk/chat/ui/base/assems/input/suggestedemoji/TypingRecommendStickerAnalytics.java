/*
 * Declares TypingRecommendStickerAnalytics as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.suggestedemoji;

public final class TypingRecommendStickerAnalytics {
}
