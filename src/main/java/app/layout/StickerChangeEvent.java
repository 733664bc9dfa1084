package app.layout;

/**
 * A sticker changed.
 */
public final class StickerChangeEvent {
}
