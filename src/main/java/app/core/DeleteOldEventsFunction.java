/*
 * SQL function that purges events older than a cutoff timestamp. It first counts the stale rows
 * for each transport and reports each count to the store as dropped with MESSAGE_TOO_OLD. It then
 * deletes those rows and returns the number deleted.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DeleteOldEventsFunction implements SqlFunction {
    public final EventStore store;
    public final long cutoffTimeMs;

    public DeleteOldEventsFunction(EventStore store, long cutoffTimeMs) {
        this.store = store;
        this.cutoffTimeMs = cutoffTimeMs;
    }

    @Override
    public Object apply(Object object0) {
        SQLiteDatabase database = (SQLiteDatabase) object0;
        // The count query and the delete share this one bound argument, so both use the same
        // cutoff.
        String[] selectionArgs = {String.valueOf(cutoffTimeMs)};
        // Report the too-old events per transport before deleting them
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                selectionArgs);
        try {
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                String transportName = cursor.getString(1);
                store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
            }
        } finally {
            cursor.close();
        }
        return database.delete("events", "timestamp_ms < ?", selectionArgs);
    }
}
