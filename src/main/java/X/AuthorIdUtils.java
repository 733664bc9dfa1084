/*
 * getAuthorId calls getAuthorUid and replaces only a null result. A non-null uid, even an empty
 * one, is returned unchanged.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * The author of a video, as the id the event and permission checks compare.
 */
public final class AuthorIdUtils {
    private AuthorIdUtils() {
    }

    public static String getAuthorUid(Aweme aweme) {
        return aweme == null ? null : aweme.getAuthorUid();
    }

    /** The author's uid, "" when the item or its author is missing (the form event params and ids are built from). */
    public static String getAuthorId(Aweme aweme) {
        String uid = getAuthorUid(aweme);
        return uid == null ? "" : uid;
    }
}
