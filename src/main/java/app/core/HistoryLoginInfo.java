/*
 * Immutable value holding a uid with its secUid, avatar URL and screen name, plus a readable
 * toString.
 */
package app.core;

import androidx.annotation.NonNull;

public final class HistoryLoginInfo {

    public final long uid;
    public final String secUid;
    public final String avatarUrl;
    public final String screenName;

    public HistoryLoginInfo(long uid, String secUid, String avatarUrl, String screenName) {
        this.uid = uid;
        this.secUid = secUid;
        this.avatarUrl = avatarUrl;
        this.screenName = screenName;
    }

    @NonNull
    @Override
    public String toString() {
        // Strings are single-quoted, so a null field prints as 'null' with the quotes.
        return "HistoryLoginInfo{" +
                "uid=" + uid +
                ", secUid='" + secUid + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", screenName='" + screenName + '\'' +
                '}';
    }
}
