package X;

/**
 * Describes one sticker list of the panel; the repository loads a list from it.
 */
public interface ListMeta {
}
