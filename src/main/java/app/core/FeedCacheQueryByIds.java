/*
 * Invoked with an SQLiteDatabase, it fetches the feed_cache_v3 rows whose aweme id is in the given
 * list and returns them as a LinkedHashMap from aweme id to FeedCacheRecord.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheQueryByIds extends Lambda implements Function1 {
    public final List<String> awemeIds;

    public FeedCacheQueryByIds(List<String> list) {
        super(1);
        this.awemeIds = list;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // One "?" per id, joined by ","
        String placeholders = ListUtils4.joinToString(this.awemeIds, ",", null, null, 0, null, new PlaceholderTransform(), 30);
        String str = FeedCacheColumn.COLUMNS_AWEME_ID.key;
        String selection = str + " IN (" + placeholders + ')';
        List<String> list = this.awemeIds;
        // Ids are bound as selection args in list order, matching the placeholders one to one, so
        // their text is never spliced into the SQL.
        String[] selectionArgs = (String[]) list.toArray(new String[list.size()]);
        String[] columns = {str, FeedCacheColumn.COLUMNS_AWEME_DATA.key, FeedCacheColumn.COLUMNS_CACHE_TIME.key, FeedCacheColumn.COLUMNS_VERIFY_TIME.key, FeedCacheColumn.COLUMNS_AWEME_STATUS.key, FeedCacheColumn.COLUMNS_SOURCE_TYPE.key, FeedCacheColumn.COLUMNS_HAS_VIDEO.key, FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key, FeedCacheColumn.COLUMNS_LOG_PB.key};
        // Keyed by aweme id, so ids that are not cached are simply absent and a repeated id keeps
        // the last row read.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // With no ORDER BY, the map's order follows the order in which SQLite returns the rows.
        Cursor query = database.query("feed_cache_v3", columns, selection, selectionArgs, null, null, null);
        try {
            while (query.moveToNext()) {
                String awemeId = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_ID.key));
                String awemeData = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_DATA.key));
                long cacheTime = query.getLong(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_CACHE_TIME.key));
                long verifyTime = query.getLong(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_VERIFY_TIME.key));
                int awemeStatus = query.getInt(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_STATUS.key));
                String sourceType = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_SOURCE_TYPE.key));
                int hasVideo = query.getInt(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_HAS_VIDEO.key));
                String videoFilePath = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key));
                String logPb = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_LOG_PB.key));
                // Rows whose aweme id or aweme data is null or empty are left out of the map.
                if (!(awemeId == null || awemeId.length() == 0) && !(awemeData == null || awemeData.length() == 0)) {
                    linkedHashMap.put(awemeId, new FeedCacheRecord(awemeId, awemeData, cacheTime, verifyTime, awemeStatus, sourceType, hasVideo == 1, videoFilePath, logPb));
                }
            }
        } catch (Throwable th) {
            // Close the cursor while passing along the failure, then rethrow it
            try {
                throw th;
            } finally {
                CloseableUtils.closeFinally(query, th);
            }
        }
        // The normal path closes the cursor with no pending failure.
        CloseableUtils.closeFinally(query, null);
        return linkedHashMap;
    }
}
