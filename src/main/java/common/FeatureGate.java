/*
 * Read through isVideoEditAllowed; volatile, so a write from any thread is seen by the next read.
 */
package common;

/**
 * The lite video editor's gate for scale/offset/crop edits on videos (images always take them).
 * No local or server setting names it in this app, so it holds its default: not allowed.
 */
public final class FeatureGate {
    public static volatile boolean videoEditAllowed;

    public static boolean isVideoEditAllowed() {
        return videoEditAllowed;
    }
}
