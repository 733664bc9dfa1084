/*
 * Builds a four-entry report map from UnloginItemCache and UnloginLikedItems: the given UI type,
 * whether anything is cached, and the two cached counts as strings.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class CacheReportParams {

    public static final Map<String, String> buildParams(String uiType) {
        UnloginItemCache.INSTANCE.getClass();
        int awemeCount = UnloginItemCache.getAwemeList().size();

        List likedUsers = UnloginLikedItems.getLikedItems();
        // The cast holds because getLikedItems always returns an ArrayList.
        ArrayList likedList = (ArrayList) likedUsers;
        int likedCount = likedList.size();

        Pair[] pairs = new Pair[4];
        Pair uiTypePair = new Pair("ui_type", uiType);
        pairs[0] = uiTypePair;
        // Either count above zero gives "1"; for example 0 items and 3 liked users give "1", then
        // "0" for cached_like_cnt and "3" for cached_follow_cnt.
        String isLocalCached = (awemeCount > 0 || likedCount > 0) ? "1" : "0";
        Pair cachePair = new Pair("is_local_cached", isLocalCached);
        pairs[1] = cachePair;
        String likeCount = String.valueOf(awemeCount);
        Pair likePair = new Pair("cached_like_cnt", likeCount);
        pairs[2] = likePair;
        String followCount = String.valueOf(likedCount);
        Pair followPair = new Pair("cached_follow_cnt", followCount);
        pairs[3] = followPair;
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
