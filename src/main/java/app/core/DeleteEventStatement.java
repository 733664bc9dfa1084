package app.core;

/**
 * Shared delete statement. Its one placeholder gets the UUID blob bound in EventDao2.deleteByUuid.
 */
public class DeleteEventStatement extends SharedStatement {
    public final EventDao2 dao;

    public DeleteEventStatement(EventDao2 dao, Database __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM events WHERE `id` = ?";
    }
}
