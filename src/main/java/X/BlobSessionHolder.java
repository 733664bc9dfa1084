/*
 * A volatile static slot, null until set, so any thread sees the latest session.
 */
package X;

/**
 * The blob-store session of the current token preload.
 */
public final class BlobSessionHolder {
    public static volatile BlobSession session;

    private BlobSessionHolder() {
    }
}
