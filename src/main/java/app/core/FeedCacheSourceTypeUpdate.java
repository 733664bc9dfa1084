/*
 * Invoked with an SQLiteDatabase, it rewrites every feed_cache_v3 row whose source type is
 * "mp4_reuse" to "mp4_download_reuse" and returns the count of changed rows.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedCacheSourceTypeUpdate extends Lambda implements Function1 {
    public final String mp4Reuse;
    public final String mp4DownloadReuse;

    public FeedCacheSourceTypeUpdate() {
        super(1);
        this.mp4Reuse = "mp4_reuse";
        this.mp4DownloadReuse = "mp4_download_reuse";
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        String str = this.mp4DownloadReuse;
        FeedCacheColumn feedCacheColumn = FeedCacheColumn.COLUMNS_SOURCE_TYPE;
        contentValues.put(feedCacheColumn.key, str);
        // The count comes from SQLiteDatabase.update and is 0 when no row matches.
        return Integer.valueOf(database.update("feed_cache_v3", contentValues, feedCacheColumn.key + "=?", new String[]{this.mp4Reuse}));
    }
}
