package app.layout;

/**
 * A sticker was updated.
 */
public final class StickerUpdateEvent {
}
