/*
 * No instances can be made, and the static sync takes no input and returns at once.
 */
package X;

/**
 * Syncs the region state after the AB response recorded the TikTok-region flags. The first commit
 * has no body for it, so it syncs nothing.
 */
public final class RegionStateSync {
    private RegionStateSync() {
    }

    public static void sync() {
    }
}
