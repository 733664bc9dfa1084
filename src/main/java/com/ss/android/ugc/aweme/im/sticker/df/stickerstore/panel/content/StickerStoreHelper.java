/*
 * Final class StickerStoreHelper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sticker.df.stickerstore.panel.content;

public final class StickerStoreHelper {
    public static final class Service {
    }
}
