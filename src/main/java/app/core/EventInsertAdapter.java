/*
 * Binds a DBEvent's id, timestamp, kind and metadata to statement positions 1 to 4 for an INSERT
 * OR REPLACE. An event whose id already exists overwrites the existing row.
 */
package app.core;

import java.util.UUID;

import ttp.orbu.sdk.repository.model.DBEvent;

/** Вставляет или заменяет записи в таблице events. */
public class EventInsertAdapter extends StatementInserter<DBEvent> {
    public final EventDaoImpl converters;


    public EventInsertAdapter(EventDaoImpl converters, RoomDatabase db) {
        super(db);
        this.converters = converters;
    }

    @Override
    public void bind(SizedSource stmt, DBEvent entity) {
        UUID id = entity.id;
        if (id == null) {
            stmt.bindNull(1);
        } else {
            // The UUID is stored as bytes in a blob column. Note that bindBlob takes the value
            // first and the index second.
            stmt.bindBlob(
                UuidConverter.toBytes(id), 1
            );
        }

        // The timestamp goes through the DAO's dateConverter; a null result is bound as NULL.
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

    }

    @Override
    public String createQuery() {
        // The column order here must match the bind positions 1 to 4 used above.
        return "INSERT OR REPLACE INTO `events` "
          + "(`id`,`timestamp`,`kind`,`metadata`) VALUES (?,?,?,?)";
    }
}
