/*
 * Binds a sent-event row to an INSERT OR REPLACE statement, so a conflicting row is replaced
 * instead of failing. Parameter 1 is the id and binds as SQL NULL when absent. Parameter 2 is the
 * lastSentEvent value.
 */
package app.core;

import ttp.orbu.sdk.repository.model.DBEventSent;

public class EventSentInsertAdapter extends InsertionAdapter {
    public final SentEventDao database4;

    public EventSentInsertAdapter(SentEventDao dao, Database database) {
        super(database);
        database4 = dao;
    }

    @Override
    public void bind(SupportStatement statement, Object entity) {
        DBEventSent eventSent = (DBEventSent) entity;
        String id = eventSent.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        statement.bindLong(2, eventSent.lastSentEvent);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `sent_event` (`id`,`last_sent_event`) VALUES (?,?)";
    }
}
