/*
 * Database helper that defers setup to the first getWritableDatabase call, where configure(true)
 * runs under the instance lock behind the opened flag.
 */
package app.core;

import java.io.File;

public final class LazyDatabaseHelper implements OpenHelper, OpenHelperProvider {
    public DatabaseConfig callback;
    public boolean opened;

    public final void openFromFile(File file) {
        throw new IllegalStateException("");
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final OpenHelper getFactory() {
        return null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    public final void configure(boolean z) {
        getDatabaseName();
        throw null;
    }

    @Override
    public final synchronized Cursor2 getWritableDatabase() {
        // opened is set only after configure returns, so a configure call that throws leaves it
        // false and the next call tries again.
        if (!this.opened) {
            configure(true);
            this.opened = true;
        }
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
