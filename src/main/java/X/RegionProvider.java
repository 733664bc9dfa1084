/*
 * Reads RegionHelper's region on every call; no value is cached.
 */
package X;

import app.core.RegionHelper;

/**
 * The app's region. The TikTok region is every region but mainland China's.
 */
public final class RegionProvider {
    private RegionProvider() {
    }

    public static boolean isInTikTokRegion() {
        // Case is ignored, so "cn" is not TikTok region; a null region counts as TikTok region.
        return !"CN".equalsIgnoreCase(RegionHelper.getRegion());
    }
}
