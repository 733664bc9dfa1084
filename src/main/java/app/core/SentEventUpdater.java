/*
 * Binds a DBEventSent for an UPDATE OR ABORT on sent_event. Positions 1 and 2 set id and
 * last_sent_event, and position 3 repeats the id as the WHERE key.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBEventSent;

public class SentEventUpdater extends CountingInserter<DBEventSent> {
  public final SentEventDao converters;

  public SentEventUpdater(SentEventDao dao, RoomDatabase db) {
    super(db);
    this.converters = dao;
  }

  @Override
  public void bind(SizedSource stmt, DBEventSent entity) {
    String id = entity.id;
    if (id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, id);
    }

    // lastSentEvent is bound with no null check, unlike the id.
    stmt.bindLong(2, entity.lastSentEvent);
    // Третий параметр — ключ в условии WHERE
    id = entity.id;
    if (id == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, id);
    }

  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `sent_event` SET `id` = ?,`last_sent_event` = ? WHERE `id` = ?";
  }
}
