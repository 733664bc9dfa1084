package X;

/**
 * A sticker event of the edit preview.
 */
public final class PlayEvent {
}
