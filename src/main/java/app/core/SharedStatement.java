/*
 * Shares one lazily compiled statement among users of a Database, with an atomic flag marking
 * whether it is handed out. Subclasses supply the SQL through createQuery; callers acquire a
 * statement and later release it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final Database database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SizedSource cachedStatement;
    public SharedStatement(Database database) {
        this.database = database;
    }

    private SizedSource createStatement() {
        return this.database.compileStatement(this.createQuery());
    }

    public abstract String createQuery();

    public SizedSource acquire() {
        this.database.assertNotMainThread();
         // The first caller gets the cached statement. While it is in use, each other caller gets
         // a freshly compiled statement that is never cached.
         if (this.inUse.compareAndSet(false, true)) {
             if (this.cachedStatement == null) {
                 this.cachedStatement = this.createStatement();
             }

             return this.cachedStatement;
         } else {
             return this.createStatement();
         }
    }
    public void release(SizedSource statement) {
        // Releasing a fresh statement leaves the flag unchanged; only releasing the cached one
        // frees it for the next caller.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }

    }
}
