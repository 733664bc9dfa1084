/*
 * Abstract base for a SQLite-backed database that sends queries, compiled statements and
 * transactions through an OpenHelper's writable connection. Subclasses supply the OpenHelper and
 * the InvalidationTracker. When the outermost transaction ends, the tracker's refresh task is
 * queued on its executor. Queries and statements throw on the main thread unless
 * allowMainThreadQueries is set.
 */
package app.core;

import android.database.Cursor;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class Database {
    public final ReentrantReadWriteLock ReadWriteLock = new ReentrantReadWriteLock();
    public final ThreadLocal<Integer> transactionDepth = new ThreadLocal<Integer>();
    public final java.util.Map<String, Object> synchronizedValues = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    /**
     * This calls the subclass's createInvalidationTracker during base-class construction, before
     * the subclass's own field initialisers have run.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public List<DatabaseCallback2> callbacks;
    public volatile Cursor2 database;
    public Executor executor;
    public SerialExecutor serialExecutor;
    public boolean allowMainThreadQueries;
    public final java.util.Map<java.lang.Class<?>, Object> instances = new java.util.HashMap();
    public OpenHelper openHelper;
    public final java.util.Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrations = new java.util.HashMap();

    /**
     * Walks the chain of OpenHelperProvider factories and returns the first helper that is an
     * instance of type. It returns null once a helper is neither that type nor a provider; for
     * example, a provider wrapping a matching helper returns the inner helper.
     */
    public static Object findDelegate(Class type, OpenHelper helper) {
        if (type.isInstance(helper)) {
            return helper;
        }
        return (helper instanceof OpenHelperProvider) ? findDelegate(type, ((OpenHelperProvider) helper).getFactory()) : null;
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract OpenHelper createOpenHelper(DatabaseConfig config);

    public List getAutoMigrations() {
        return Collections.emptyList();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public Map<Class<?>, List<Class<?>>> getTypeConverters() {
        return Collections.emptyMap();
    }


    public final boolean inTransaction() {
        return this.openHelper.getWritableDatabase().inTransaction();
    }

    /**
     * Throws IllegalStateException only when called on the main looper's thread while
     * allowMainThreadQueries is false.
     */
    public final void assertNotMainThread() {
        if (allowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        throw new IllegalStateException("");
    }


    /**
     * Throws only when the writable connection is not in a transaction and this thread has a value
     * stored in transactionDepth; otherwise it returns.
     */
    public final void assertNotInTransaction() {
        if (inTransaction()) {

            return;
        }
        if (this.transactionDepth.get() == null) {
            return;
        }
        throw new IllegalStateException("");
    }


    public final void beginTransaction() {
        assertNotMainThread();
        assertNotMainThread();
        Cursor2 db = openHelper.getWritableDatabase();
        invalidationTracker.syncTriggers(db);
        // With write-ahead logging a non-exclusive transaction is begun, which in SQLite lets
        // readers keep working while it is open; otherwise a plain transaction is begun.
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
    }

    public final void close() {
        // Only an open database is closed. Taking the write lock waits until no thread holds the
        // read lock.
        if (isDatabaseOpen()) {
            ReentrantReadWriteLock.WriteLock lock = ReadWriteLock.writeLock();
            lock.lock();
            try {
                openHelper.close();
            } finally {
                lock.unlock();
            }
        }
    }

    public final SizedSource compileStatement(String sql) {
        assertNotMainThread();
        assertNotInTransaction();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }


    public final void endTransactionAndRefresh() {
        Cursor2 database = openHelper.getWritableDatabase();
        database.endTransaction();
        // Refresh is considered only once the outermost transaction has ended; ending a nested one
        // leaves inTransaction true.
        if (!inTransaction()) {
            InvalidationTracker invalidationTracker = this.invalidationTracker;
            // compareAndSet queues at most one refresh while pendingRefresh stays true, however
            // many transactions end in the meantime.
            if (invalidationTracker.pendingRefresh.compareAndSet(false, true)) {
                invalidationTracker.taskExecutor.executor.execute(invalidationTracker.refreshRunnable);
            }
        }
    }

    // Sets up the temporary modification log table once per tracker.
    public final void initInvalidationTracker(DatabaseConnection db) {
        InvalidationTracker tracker = invalidationTracker;
        // The tracker's monitor stops two callers from running the setup at once. initialized is
        // set last, so if a statement throws, the flag stays false.
        synchronized (tracker) {
            if (tracker.initialized) {
                return;
            }
            db.execSQL("PRAGMA temp_store = MEMORY;");
            db.execSQL("PRAGMA recursive_triggers='ON';");
            db.execSQL("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            tracker.syncTriggers(db);
            tracker.cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
            tracker.initialized = true;
        }
    }


    public final boolean isDatabaseOpen() {
        // The volatile field is read once, so the null check and isOpen see the same connection.
        Cursor2 database = this.database;
        if (database != null && database.isOpen()) {
            return true;
        }
        return false;
    }


    public final Cursor query(Program sqlQuery) {
        assertNotMainThread();
        assertNotInTransaction();
        return openHelper.getWritableDatabase().query(sqlQuery);
    }

    public abstract void onOpen();

    public final <V> V runInTransaction(Callable<V> callable) {
        V result;
        // The success mark is set only if callable returns normally, so an exception reaches
        // endTransactionAndRefresh in the finally block without it.
        beginTransaction();
        try {
            result = callable.call();
            setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions are rethrown unchanged instead of being wrapped.
            throw sneakyThrow(e);
        } finally {
            endTransactionAndRefresh();
        }
        return result;
    }


    public final void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // Throwable through. The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
