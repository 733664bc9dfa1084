/*
 * Immutable holder built from a video and its search word. requestId is copied from the video at
 * construction rather than passed in.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * The search word shown on top of a video's comments: the video, the keyword and its id, the raw ad
 * string the caller passed, and the feed request the video came from.
 */
public final class CommentSearchWord {
    public final Aweme aweme;
    public final String keyword;
    public final String wordId;
    public final String rawAd;
    public final String requestId;

    public CommentSearchWord(Aweme aweme, String keyword, String wordId, String rawAd) {
        this.aweme = aweme;
        this.keyword = keyword;
        this.wordId = wordId;
        this.rawAd = rawAd;
        // A null video leaves requestId null. Later changes to the video's requestId are not seen
        // here.
        this.requestId = aweme == null ? null : aweme.requestId;
    }
}
