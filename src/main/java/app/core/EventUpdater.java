/*
 * Binds a DBEvent for an UPDATE OR ABORT on the events table. Positions 1 to 4 set id, timestamp,
 * kind and metadata, and position 5 repeats the id as the WHERE key.
 */
package app.core;

import java.util.UUID;

import ttp.orbu.sdk.repository.model.DBEvent;

/** Обновляет запись в таблице events по её id. */
public class EventUpdater extends CountingInserter<DBEvent> {
    public final EventDaoImpl converters;


    public EventUpdater(EventDaoImpl dao, RoomDatabase db) {
        super(db);
        this.converters = dao;
    }

    @Override
    public void bind(SizedSource stmt, DBEvent entity) {
        UUID id = entity.id;
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindBlob(
              UuidConverter.toBytes(id),
              1
            );
        }

        Long timestamp = this.converters.dateConverter
          .toTimestamp(entity.timestamp);
        if (timestamp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, timestamp);
        }

        String text = entity.kind;
        if (text == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, text);
        }

        text = entity.metadata;
        if (text == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, text);
        }

        // Пятый параметр — ключ в условии WHERE
        id = entity.id;
        if (id == null) {
            stmt.bindNull(5);
        } else {
            // An entity with a null id binds NULL here. In SQL, WHERE `id` = NULL is never true,
            // so such an update matches no row.
            stmt.bindBlob(
              UuidConverter.toBytes(id),
              5
            );
        }

    }

    @Override
    public String createQuery() {
        // The SET list rewrites the id too, but both id placeholders are bound from the same
        // entity.id, so the row keeps its key.
        return "UPDATE OR ABORT `events` SET `id` = ?,`timestamp` = ?,"
          + "`kind` = ?,`metadata` = ? WHERE `id` = ?";
    }
}
