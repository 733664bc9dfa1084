/*
 * Holds one shared TTPRoomDatabase in a volatile static field. getDatabase creates it lazily with
 * double-checked locking on the holder's monitor. close shuts an open instance and clears the
 * field, so the next getDatabase builds a fresh one. When a build fails, buildDatabase logs the
 * error, deletes the database file and builds once more; a failure in that second build propagates
 * to the caller.
 */
package app.core;

import android.content.Context;

import kotlin.Unit;

import ttp.orbu.sdk.database.room.TTPRoomDatabase;

public final class RoomDatabaseHolder {
    /**
     * Volatile so the unlocked first read in getDatabase sees a fully published instance written
     * by another thread.
     */
    public static volatile TTPRoomDatabase database;
    public static final String TAG = ClassReflection.of(RoomDatabaseHolder.class).getSimpleName();
    public static final RoomDatabaseHolder instance = new RoomDatabaseHolder();

    public final void close() {
        synchronized (this) {
            Object result;
            try {
                DatabaseHandle handle = database;
                result = null;
                if (handle != null && handle.isOpen()) {
                    handle.close();
                    result = Unit.INSTANCE;
                }
            } catch (Throwable e) {
                // A close failure is captured and logged rather than thrown, so the field below is
                // still cleared.
                result = new FailureResult(e);
            }

            Throwable error = ResultBox.exceptionOf(result);
            if (error != null) {
                LoggerFacade.delegate.error("Error closing Room DB", TAG, error);
            }

            LogUtils.logWarn(TaggedLogger.INSTANCE, "Close and clear DB instance", TAG, (String) null, 4, (Object) null);
            // Cleared even when closing failed or the database was not open, forcing a rebuild on
            // the next access.
            database = null;
        }
    }

    public final TTPRoomDatabase getDatabase(Context context) {
        TTPRoomDatabase db = database;
        if (db == null) {
            synchronized (this) {
                // Re-read under the lock so that two threads racing past the first null check do
                // not both build a database.
                db = database;
                if (db == null) {
                    // Every instance built here uses the fixed file name "ttpDB.db".
                    db = instance.buildDatabase(context, "ttpDB.db");
                    database = db;
                }
            }
        }

        return db;
    }

    public final TTPRoomDatabase buildDatabase(Context context, String dbName) {
        Object result;
        try {
            RoomBuilder builder = RoomDatabaseFactory.create(context, TTPRoomDatabase.class, dbName);
            builder.setup();
            result = (TTPRoomDatabase) builder.build();
            LogUtils.logWarn(TaggedLogger.INSTANCE, "Built Room DB", TAG, (String) null, 4, (Object) null);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }

        Throwable ex = ResultBox.exceptionOf(result);
        if (ex == null) {
            return (TTPRoomDatabase) result;
        }

        LoggerFacade.delegate.error("Error when creating Room DB", TAG, ex);
        // Drop the broken database file and build it again
        context.deleteDatabase(dbName);
        // The retry is not wrapped, so an exception from this second build reaches the caller.
        RoomBuilder retryBuilder = RoomDatabaseFactory.create(context, TTPRoomDatabase.class, dbName);
        retryBuilder.setup();
        return (TTPRoomDatabase) retryBuilder.build();
    }
}
