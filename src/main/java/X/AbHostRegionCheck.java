/*
 * Delegates entirely to RegionProvider, so its answer changes whenever that provider's answer
 * does.
 */
package X;

/**
 * Decides which setting picks the client AB host: the TikTok-region one, or the fallback.
 */
public final class AbHostRegionCheck {
    private AbHostRegionCheck() {
    }

    public static boolean check() {
        return RegionProvider.isInTikTokRegion();
    }
}
