/*
 * Implements EventDao over a RoomDatabase for the events table, whose rows hold an id blob, a
 * timestamp, a kind and metadata. Writes go through helper objects built in the constructor: an
 * insertion adapter, a deletion adapter and a shared delete statement. Reads build
 * SqlBindingProgram statements, bind arguments by 1-based index, and map each cursor row to a
 * DBEvent through UuidConverter and DateConverter. Every call first runs assertNotInTransaction on
 * the database.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ttp.orbu.sdk.repository.model.DBEvent;

/**
 * Room-style access to the events table. Each query closes its cursor and releases its statement
 * in finally, even when reading throws.
 */
public final class EventDaoImpl implements EventDao {
    /**
     * Built with this DAO and the database; insertEvent uses it to write a row and get back its
     * row id.
     */
    public final InsertionAdapter<DBEvent> __insertionAdapterOfDBEvent;

    public final DeletionAdapter<DBEvent> __deletionAdapterOfDBEvent;

    /**
     * One compiled statement reused across calls: deleteByUuid acquires it, binds the id, and
     * releases it in finally.
     */
    public final SharedStatement __preparedStmtOfDeleteByUuid;

    public final RoomDatabase __db;

    /**
     * Turns stored timestamp longs into dates on every read path; one instance serves all queries.
     */
    public final DateConverter __dateConverter = new DateConverter();

    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBEvent = new EventInsertAdapter(this, __db);
        this.__deletionAdapterOfDBEvent = new EventUpdater(this, __db);
        this.__preparedStmtOfDeleteByUuid = new DeleteEventStatement(this, __db);
    }

    /**
     * Returns the id that executeForId reports for the new row. The transaction always ends in
     * finally and is committed only if the insert returned.
     */
    @Override
    public long insertEvent(DBEvent event) {
        // Runs in its own transaction. If executeForId throws, setTransactionSuccessful is
        // skipped, so the transaction ends without being marked successful.
        this.__db.assertNotInTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfDBEvent.executeForId(event);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransactionAndRefresh();
        }
    }

    /**
     * Binds the id at index 1 and returns getLength of the statement, read inside a transaction
     * that is marked successful before it ends.
     */
    @Override
    public int deleteByUuid(final UUID eventID) {
        this.__db.assertNotInTransaction();
        final SizedSource _stmt = this.__preparedStmtOfDeleteByUuid.acquire();
        byte[] tmp;
        // Ids are stored as UUID blobs, so the UUID is converted to bytes to match. A null id
        // binds NULL, which `id = ?` never matches.
        if (eventID == null) {
            _stmt
                    .bindNull(1);
        } else {
            tmp = UuidConverter.toBytes(eventID);
            _stmt
                    .bindBlob(tmp, 1);
        }
        this.__db.beginTransaction();
        try {
            final int tmp_1 = _stmt.getLength();
            this.__db.setTransactionSuccessful();
            return tmp_1;
        } finally {
            this.__db.endTransactionAndRefresh();
            // The shared statement is released only after the transaction ends.
            this.__preparedStmtOfDeleteByUuid.release(_stmt);
        }
    }

    @Override
    public int deleteByName(final String eventName) {
        // Counts events whose kind equals eventName. It deletes nothing, and returns 0 when the
        // cursor has no row.
        final String _sql = "SELECT COUNT (`id`) FROM events WHERE `kind` = ?";
        final SqlBindingProgram _statement = SqlBindingProgram.obtain(1, _sql);
        int _argIndex = 1;
        // Binding NULL makes `kind = ?` match no row, so a null name counts 0.
        if (eventName == null) {
            _statement
                    .bindNull(_argIndex);
        } else {
            _statement
                    .bindString(_argIndex, eventName);
        }
        this.__db.assertNotInTransaction();
        // Runs outside a transaction, and the count comes from column 0 of the first row. Example:
        // three rows of kind "a" give 3.
        final android.database.Cursor _cursor = this.__db.query(_statement);
        try {
            final int tmp;
            if (_cursor.moveToFirst()) {
                tmp = _cursor.getInt(0);
            } else {
                tmp = 0;
            }
            return tmp;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit events whose kind is not in the list, ordered by kind and then from the
     * oldest timestamp.
     */
    @Override
    public List<DBEvent> findEventsByIds(List<String> excludedKinds, int limit) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM events WHERE `kind` NOT IN (");
        final int _inputSize = excludedKinds.size();
        PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY `kind`, `timestamp` LIMIT ?");
        final String _sql = _stringBuilder.toString();
        // Placeholders 1..n take the excluded kinds and n+1 takes the limit. Example: two kinds
        // give "NOT IN (?,?) ... LIMIT ?" with the limit bound at index 3.
        final int _argCount = 1 + _inputSize;
        final SqlBindingProgram _statement = SqlBindingProgram.obtain(_argCount, _sql);
        int _argIndex = 1;
        for (final String _item : excludedKinds) {
            // A null kind binds NULL. Under SQL's three-valued logic, NOT IN then matches no row
            // at all.
            if (_item == null) {
                _statement
                        .bindNull(_argIndex);
            } else {
                _statement
                        .bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The limit always takes the last placeholder. In SQLite a negative limit means no upper
        // bound, so -1 returns every match.
        _statement.bindLong(_argCount, limit);
        this.__db.assertNotInTransaction();
        final android.database.Cursor _cursor = this.__db.query(_statement);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndex(_cursor, "kind");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndex(_cursor, "metadata");
            // The list is presized from getCount, which equals the number of rows the loop adds.
            final ArrayList<DBEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UUID _tmpId;
                // A null id column gives a DBEvent with a null UUID instead of a failure.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UuidConverter.fromBytes(_cursor.getBlob(_cursorIndexOfId));
                }
                // Null columns become null fields. A null timestamp is passed to toDate as null.
                _result.add(new DBEvent(_tmpId, this.__dateConverter.toDate(_cursor.isNull(_cursorIndexOfTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp))),
                        _cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind),
                        !_cursor.isNull(_cursorIndexOfMetadata) ? _cursor.getString(_cursorIndexOfMetadata) : null));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest event of the given kind by timestamp, or null when none exists; a null
     * kind matches nothing, so it returns null.
     */
    @Override
    public DBEvent findEvent(String event) {
        final String _sql = "SELECT * FROM events WHERE `kind` = ? ORDER BY `timestamp` DESC LIMIT 1";
        final SqlBindingProgram _statement = SqlBindingProgram.obtain(1, _sql);
        int _argIndex = 1;
        if (event == null) {
            _statement
                    .bindNull(_argIndex);
        } else {
            _statement
                    .bindString(_argIndex, event);
        }
        this.__db.assertNotInTransaction();
        final android.database.Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndex(_cursor, "kind");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndex(_cursor, "metadata");
            final DBEvent _result;
            // Only the first row is read; LIMIT 1 allows at most one.
            if (_cursor.moveToFirst()) {
                final UUID _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = UuidConverter.fromBytes(_cursor.getBlob(_cursorIndexOfId));
                }
                _result = new DBEvent(_tmpId, this.__dateConverter.toDate(_cursor.isNull(_cursorIndexOfTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp))),
                        _cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind),
                        !_cursor.isNull(_cursorIndexOfMetadata) ? _cursor.getString(_cursorIndexOfMetadata) : null);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each distinct kind once, in no guaranteed order. Rows with a null kind add a single
     * null entry, because DISTINCT keeps one NULL.
     */
    @Override
    public List<String> listIds() {
        final String _sql = "SELECT DISTINCT(`kind`) FROM events";
        // The statement takes zero arguments, so nothing is bound before the query runs.
        final SqlBindingProgram _statement = SqlBindingProgram.obtain(0, _sql);
        this.__db.assertNotInTransaction();
        final android.database.Cursor _cursor = this.__db.query(_statement);
        try {
            final java.util.ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is read by position because the query selects a single column.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the oldest pageSize events of one kind in ascending timestamp order; a null kind
     * gives an empty list. Example: pageSize 2 over timestamps 30, 10 and 20 gives 10, then 20.
     */
    @Override
    public List<DBEvent> queryEvents(String kind, int pageSize) {
        final String _sql = "SELECT * FROM events WHERE `kind` = ? ORDER BY `timestamp` ASC LIMIT ?";
        final SqlBindingProgram _statement = SqlBindingProgram.obtain(2, _sql);
        if (kind == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, kind);
        }
        // The limit binds at index 2; in SQLite a negative pageSize removes the limit.
        _statement.bindLong(2, pageSize);
        this.__db.assertNotInTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            int id_idx = CursorUtil.getColumnIndex(_cursor, "id");
            int timestamp_idx = CursorUtil.getColumnIndex(_cursor, "timestamp");
            int kind_idx = CursorUtil.getColumnIndex(_cursor, "kind");
            int metadata_idx = CursorUtil.getColumnIndex(_cursor, "metadata");
            ArrayList<DBEvent> res = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Same null handling as findEventsByIds: each null column becomes a null
                // constructor argument.
                DBEvent item = new DBEvent((_cursor.isNull(id_idx)) ? null : UuidConverter.fromBytes(_cursor.getBlob(id_idx)), this.__dateConverter.toDate(_cursor.isNull(timestamp_idx) ? null : Long.valueOf(_cursor.getLong(timestamp_idx))),
                        (_cursor.isNull(kind_idx)) ? null : _cursor.getString(kind_idx),
                        (_cursor.isNull(metadata_idx)) ? null : _cursor.getString(metadata_idx));
                res.add(item);
            }
            return res;
        } finally {
            // The cursor, then the statement, are freed in finally, so an exception while mapping
            // rows still releases both.
            _cursor.close();
            _statement.release();
        }
    }
}
