/*
 * A video counts only when its repost data holds a non-empty list; null data, a null list or an
 * empty list all give false, and aweme itself must not be null.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * An exposed repost is a video the feed shows because of reposts: it arrives with its reposts
 * ("repost_data"), and its cell shows them itself.
 */
public final class RepostVisibilityChecker {
    private RepostVisibilityChecker() {
    }

    public static boolean isExposedRepost(Aweme aweme) {
        return aweme.awemeRepostData != null && aweme.awemeRepostData.allRepostStructDataList != null
                && !aweme.awemeRepostData.allRepostStructDataList.isEmpty();
    }
}
