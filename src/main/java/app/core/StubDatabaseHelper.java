/*
 * Database helper whose getFactory returns null. Its other four methods each throw
 * NullPointerException by throwing null, so getFactory is the only call that returns.
 */
package app.core;

public final class StubDatabaseHelper implements OpenHelper, OpenHelperProvider {
    @Override
    public final OpenHelper getFactory() {
        return null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final Cursor2 getWritableDatabase() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
