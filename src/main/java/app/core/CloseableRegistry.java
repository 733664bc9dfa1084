/*
 * Tracks closeables for later release: keyed ones go in a LinkedHashMap and keyless ones in a
 * LinkedHashSet, both kept in insertion order. Constructors that take a CoroutineContextProvider
 * register a CoroutineScopeCloser for its context under a fixed key. Varargs constructors put the
 * extra closeables in the keyless set. addCloseable swaps a map entry under the lock and closes
 * whatever it displaced, and once the volatile closed flag is set, additions are closed at once.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

public final class CloseableRegistry {
    public volatile boolean closed;
    public final Map<String, AutoCloseable> closeables;
    public final Set<AutoCloseable> closeableSet;
    public final LockHolder lock = new LockHolder();

    public CloseableRegistry() {
        Map<String, AutoCloseable> map = new LinkedHashMap<>();
        this.closeables = map;
        Set<AutoCloseable> set = new LinkedHashSet<>();
        this.closeableSet = set;
    }

    public CloseableRegistry(CoroutineContextProvider contextProvider) {
        Map<String, AutoCloseable> map = new LinkedHashMap<>();
        this.closeables = map;
        Set<AutoCloseable> set = new LinkedHashSet<>();
        this.closeableSet = set;
        CoroutineContext coroutineContext = contextProvider.getCoroutineContext();
        // A later addCloseable with this same key replaces this closer and closes it.
        addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", new CoroutineScopeCloser(coroutineContext));
    }

    public CloseableRegistry(CoroutineContextProvider contextProvider, AutoCloseable... initialCloseables) {
        Map<String, AutoCloseable> map = new LinkedHashMap<>();
        this.closeables = map;
        Set<AutoCloseable> set = new LinkedHashSet<>();
        this.closeableSet = set;
        CoroutineContext coroutineContext = contextProvider.getCoroutineContext();
        addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", new CoroutineScopeCloser(coroutineContext));
        // Varargs closeables go only into the keyless set, so addCloseable can neither replace nor
        // close them.
        MutableCollectionUtils.addAll(set, initialCloseables);
    }

    public CloseableRegistry(AutoCloseable... initialCloseables) {
        Map<String, AutoCloseable> map = new LinkedHashMap<>();
        this.closeables = map;
        Set<AutoCloseable> set = new LinkedHashSet<>();
        this.closeableSet = set;
        MutableCollectionUtils.addAll(set, initialCloseables);
    }

    /**
     * Null is ignored, and any exception from close is rethrown wrapped in a RuntimeException, so
     * failures still reach the caller.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Stores the closeable under the key and closes the one it replaces; once closed, closes it at once.
    public final void addCloseable(String key, AutoCloseable autoCloseable) {
        if (this.closed) {
            closeQuietly(autoCloseable);
            return;
        }
        // Only the map update is guarded. The displaced value is closed after the lock is
        // released, so a slow close does not hold up other registrations.
        synchronized (this.lock) {
            autoCloseable = this.closeables.put(key, autoCloseable);
        }
        // For a new key, put returns null, which closeQuietly skips.
        closeQuietly(autoCloseable);
    }
}
