/*
 * Reads and writes rows of the sent_event table, each an id paired with a last_sent_event value.
 * Writes go through helper objects built once in the constructor, and each runs in its own
 * transaction, which must not already be open. Reads build a one-off bound query and map cursor
 * rows into DBEventSent objects. Each acquired statement, program and cursor is released in a
 * finally block, so it is returned even when the call throws.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ttp.orbu.sdk.repository.model.DBEventSent;

/**
 * A Data Access Object for the sent_event table.
 */
public final class SentEventDao implements SentEventAccess {
    public final LocalDatabase database;
    public final StatementInserter<DBEventSent> insertionAdapter;
    public final CountingInserter<DBEventSent> updateAdapter;
    /**
     * One shared DELETE statement that idOf reuses; it is acquired and released around each use.
     */
    public final SharedStatement deleteStatement;

    public SentEventDao(final LocalDatabase localDatabase) {
        this.database = localDatabase;
        this.insertionAdapter = new EventSentInsertAdapter(this, localDatabase);
        this.updateAdapter = new SentEventUpdater(this, localDatabase);
        this.deleteStatement = new DeleteSentEventQuery(this, localDatabase);
    }

    @Override
    public int idOf(final String id) {
        // Binds id, or SQL NULL, into the shared delete statement and returns getLength inside a
        // transaction; the statement goes back after the transaction ends, even on failure.
        database.assertNotInTransaction();
        final SizedSource acquire = deleteStatement.acquire();
        if (id == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, id);
        }
        database.beginTransaction();
        try {
            final int getLength = acquire.getLength();
            // Marking success only after the work has run means an exception leaves the
            // transaction unmarked when endTransactionAndRefresh runs.
            database.setTransactionSuccessful();
            return getLength;
        }
        finally {
            database.endTransactionAndRefresh();
            deleteStatement.release(acquire);
        }
    }

    /**
     * Inserts eventSent through the insertion adapter in its own transaction and returns the id
     * from executeForId.
     */
    @Override
    public long getEventId(final DBEventSent eventSent) {
        database.assertNotInTransaction();
        database.beginTransaction();
        try {
            final long executeForId = insertionAdapter.executeForId(eventSent);
            database.setTransactionSuccessful();
            return executeForId;
        }
        finally {
            database.endTransactionAndRefresh();
        }
    }

    @Override
    public DBEventSent findLastSent(final String s) {
        // Only the first matching row is read; with no match the result is null.
        final SqlBindingProgram acquire = SqlBindingProgram.obtain(1, "SELECT * FROM sent_event WHERE `id` = ?");
        if (s == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, s);
        }
        database.assertNotInTransaction();
        final Cursor query = database.query(acquire);
        try {
            final int cursorIndexOrThrow = CursorColumns.indexOf(query, "id");
            final int cursorIndexOrThrow2 = CursorColumns.indexOf(query, "last_sent_event");
            DBEventSent dbEventSent;
            if (query.moveToFirst()) {
                String string;
                // A NULL id column becomes a null string instead of failing.
                if (query.isNull(cursorIndexOrThrow)) {
                    string = null;
                }
                else {
                    string = query.getString(cursorIndexOrThrow);
                }
                dbEventSent = new DBEventSent(string, query.getLong(cursorIndexOrThrow2));
            }
            else {
                dbEventSent = null;
            }
            return dbEventSent;
        }
        finally {
            // The cursor is closed before the program is released, on a normal return and on an
            // exception alike.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<DBEventSent> listSentEvents(final int i) {
        // Returns up to i rows in ascending last_sent_event order; with i = 5 and 8 rows, the 5
        // smallest values come back.
        final SqlBindingProgram acquire = SqlBindingProgram.obtain(1, "SELECT * FROM sent_event ORDER BY `last_sent_event` LIMIT ?");
        acquire.bindLong(1, (long)i);
        database.assertNotInTransaction();
        final Cursor query = database.query(acquire);
        try {
            final int cursorIndexOrThrow = CursorColumns.indexOf(query, "id");
            final int cursorIndexOrThrow2 = CursorColumns.indexOf(query, "last_sent_event");
            // Capacity is preset to the cursor's row count.
            final ArrayList<DBEventSent> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string;
                if (query.isNull(cursorIndexOrThrow)) {
                    string = null;
                }
                else {
                    string = query.getString(cursorIndexOrThrow);
                }
                final long long1 = query.getLong(cursorIndexOrThrow2);
                list.add(new DBEventSent(string, long1));
            }
            return list;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
}
