package X;

/**
 * Supplies the content blocks a consent dialog shows; handed through to the dialog.
 */
public class BlockArrayLoader {
}
