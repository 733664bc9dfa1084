/*
 * A null item returns false before isAd is called, so callers may pass a missing item.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/** Ad checks on feed items. */
public final class AwemeAdUtils {
    private AwemeAdUtils() {
    }

    /** An item is a usable ad when it is marked as an ad and carries its ad data. */
    public static boolean isValidAd(Aweme aweme) {
        return aweme != null && aweme.isAd() && aweme.awemeRawAd != null;
    }
}
