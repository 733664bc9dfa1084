/*
 * Declares IMStickerInternalImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sticker.df.serviceimpl;

public final class IMStickerInternalImpl {
}
