/*
 * Declares StickerApiProviderServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sticker.df.provider;

public final class StickerApiProviderServiceImpl {
}
