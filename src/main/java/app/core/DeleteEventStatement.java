package app.core;

/**
 * Shared delete statement. Its one placeholder gets the UUID blob bound in EventDaoImpl.deleteByUuid.
 */
public class DeleteEventStatement extends SharedStatement {
    public final EventDaoImpl dao;

    public DeleteEventStatement(EventDaoImpl dao, Database __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM events WHERE `id` = ?";
    }
}
