/*
 * Holds one feed cache entry and, when invoked with an SQLiteDatabase, writes it as a row of
 * feed_cache_v3, replacing any row it conflicts with.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheInsert extends Lambda implements Function1 {
    public final String awemeId;
    public final long cacheTime;
    public final long verifyTime;
    public final int awemeStatus;
    public final String awemeData;
    public final String sourceType;
    public final boolean hasVideo;
    public final String videoFilePath;
    public final String logPb;

    /**
     * Argument order differs from field order: status and the two times come first and hasVideo
     * comes last, so callers must match this signature.
     */
    public FeedCacheInsert(int awemeStatus, long cacheTime, long verifyTime, String awemeId, String awemeData, String sourceType, String videoFilePath, String logPb, boolean hasVideo) {
        super(1);
        this.awemeId = awemeId;
        this.cacheTime = cacheTime;
        this.verifyTime = verifyTime;
        this.awemeStatus = awemeStatus;
        this.awemeData = awemeData;
        this.sourceType = sourceType;
        this.hasVideo = hasVideo;
        this.videoFilePath = videoFilePath;
        this.logPb = logPb;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedCacheColumn.COLUMNS_AWEME_ID.key, this.awemeId);
        contentValues.put(FeedCacheColumn.COLUMNS_CACHE_TIME.key, Long.valueOf(this.cacheTime));
        contentValues.put(FeedCacheColumn.COLUMNS_VERIFY_TIME.key, Long.valueOf(this.verifyTime));
        contentValues.put(FeedCacheColumn.COLUMNS_AWEME_STATUS.key, Integer.valueOf(this.awemeStatus));
        contentValues.put(FeedCacheColumn.COLUMNS_AWEME_DATA.key, this.awemeData);
        contentValues.put(FeedCacheColumn.COLUMNS_SOURCE_TYPE.key, this.sourceType);
        // Booleans are stored as 1 or 0, and the query classes read back only 1 as true.
        contentValues.put(FeedCacheColumn.COLUMNS_HAS_VIDEO.key, Integer.valueOf(this.hasVideo ? 1 : 0));
        contentValues.put(FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key, this.videoFilePath);
        contentValues.put(FeedCacheColumn.COLUMNS_LOG_PB.key, this.logPb);
        // 5 = CONFLICT_REPLACE
        database.insertWithOnConflict("feed_cache_v3", null, contentValues, 5);
        // TRUE is returned whatever row id the insert reports.
        return Boolean.TRUE;
    }
}
