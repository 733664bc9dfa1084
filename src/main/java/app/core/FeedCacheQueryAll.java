/*
 * Invoked with an SQLiteDatabase, it reads every row of feed_cache_v3 into a list of
 * FeedCacheRecord, oldest cache time first.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheQueryAll extends Lambda implements Function1 {
    public FeedCacheQueryAll() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        FeedCacheColumn feedCacheColumn = FeedCacheColumn.COLUMNS_CACHE_TIME;
        String[] columns = {FeedCacheColumn.COLUMNS_AWEME_ID.key, FeedCacheColumn.COLUMNS_AWEME_DATA.key, feedCacheColumn.key, FeedCacheColumn.COLUMNS_VERIFY_TIME.key, FeedCacheColumn.COLUMNS_AWEME_STATUS.key, FeedCacheColumn.COLUMNS_SOURCE_TYPE.key, FeedCacheColumn.COLUMNS_HAS_VIDEO.key, FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key, FeedCacheColumn.COLUMNS_LOG_PB.key};
        ArrayList list = new ArrayList();
        // With no selection the whole table is loaded, and sorting ascending by cache time puts
        // the oldest entries first.
        Cursor query = database.query("feed_cache_v3", columns, null, null, null, null, feedCacheColumn.key + " ASC");
        try {
            while (query.moveToNext()) {
                String awemeId = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_ID.key));
                String awemeData = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_DATA.key));
                long cacheTime = query.getLong(query.getColumnIndexOrThrow(feedCacheColumn.key));
                long verifyTime = query.getLong(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_VERIFY_TIME.key));
                int awemeStatus = query.getInt(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_AWEME_STATUS.key));
                String sourceType = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_SOURCE_TYPE.key));
                // has-video is stored as an integer, and only exactly 1 maps to true.
                int hasVideo = query.getInt(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_HAS_VIDEO.key));
                String videoFilePath = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key));
                String logPb = query.getString(query.getColumnIndexOrThrow(FeedCacheColumn.COLUMNS_LOG_PB.key));
                // Rows whose aweme id or aweme data is null or empty are skipped rather than
                // returned.
                if (!(awemeId == null || awemeId.length() == 0) && !(awemeData == null || awemeData.length() == 0)) {
                    list.add(new FeedCacheRecord(awemeId, awemeData, cacheTime, verifyTime, awemeStatus, sourceType, hasVideo == 1, videoFilePath, logPb));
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
        // The normal path closes the cursor with no pending failure; an empty table returns an
        // empty list.
        CloseableUtils.closeFinally(query, null);
        return list;
    }
}
