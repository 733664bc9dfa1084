package app.layout;

/**
 * A sticker was dismissed.
 */
public final class StickerDismissEvent {
}
