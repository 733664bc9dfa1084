/*
 * Invoked with an SQLiteDatabase, it sets has-video to 1 and stores the given file path on the
 * feed_cache_v3 row with the given aweme id.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheVideoUpdate extends Lambda implements Function1 {
    public final String awemeId;
    public final boolean hasVideo;
    public final String videoFilePath;

    public FeedCacheVideoUpdate(String awemeId, String videoFilePath) {
        super(1);
        this.awemeId = awemeId;
        // Always true here, so this update can set the flag but never clear it.
        this.hasVideo = true;
        this.videoFilePath = videoFilePath;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        boolean z = this.hasVideo;
        String str = this.videoFilePath;
        contentValues.put(FeedCacheColumn.COLUMNS_HAS_VIDEO.key, Integer.valueOf(z ? 1 : 0));
        contentValues.put(FeedCacheColumn.COLUMNS_VIDEO_FILE_PATH.key, str);
        FeedCacheColumn feedCacheColumn = FeedCacheColumn.COLUMNS_AWEME_ID;
        // Returns the updated-row count, which is 0 when the aweme id is not cached; no row is
        // inserted in that case.
        return Integer.valueOf(database.update("feed_cache_v3", contentValues, feedCacheColumn.key + "=?", new String[]{this.awemeId}));
    }
}
