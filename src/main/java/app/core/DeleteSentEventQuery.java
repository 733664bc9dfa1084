/*
 * Supplies the SQL that deletes one sent_event row by id; SentEventDao binds the single
 * placeholder at index 1.
 */
package app.core;

public class DeleteSentEventQuery extends SharedStatement {
    public final SentEventDao owner;

    public DeleteSentEventQuery(final SentEventDao dao, final LocalDatabase database) {
        super(database);
        owner = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM sent_event WHERE `id` = ?";
    }
}
