/*
 * Four concurrent maps hold executors, executor services, loopers and handlers by key, and four
 * default providers supply a fallback for each kind. Every lookup goes from key to map to default
 * provider, so a null or unregistered key gets the default. Handlers are the only kind created on
 * demand: handlerFor builds an AsyncTraceHandler on the key's looper and caches it. runOn and
 * executeOn use these lookups to run a task on a key's thread or executor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import handler.AsyncTraceHandler;

/**
 * Executors, loopers and handlers looked up by key. A null or unknown key falls back to the
 * default provider.
 */
public final class KeyedThreadRegistry {

    /**
     * Initial capacity 4; each map can be read and written from any thread.
     */
    public static final Map<String, Executor> executors = new ConcurrentHashMap<>(4);
    public static final Map<String, ExecutorService> executorServices = new ConcurrentHashMap<>(4);
    public static final Map<String, Looper> loopers = new ConcurrentHashMap<>(4);
    public static final Map<String, Handler> handlers = new ConcurrentHashMap<>(4);

    public static final DefaultExecutorProvider defaultExecutorProvider = new DefaultExecutorProvider();
    public static final DefaultExecutorServiceProvider defaultExecutorServiceProvider = new DefaultExecutorServiceProvider();
    public static final DefaultLooperProvider defaultLooperProvider = new DefaultLooperProvider();
    public static final DefaultHandlerProvider defaultHandlerProvider = new DefaultHandlerProvider();

    /**
     * Runs the task inline when the caller is already on the key's looper. Otherwise it is posted.
     */
    public static void runOn(Runnable task, String key) {
        // On a thread with no looper, myLooper() is null, so whenever looperFor gives a looper,
        // such a caller always has the task posted.
        if (Looper.myLooper() == looperFor(key)) {
            task.run();
            return;
        }
        Handler h = handlerFor(key);
        // handlerFor returns null when the looper is null, so the default handler is used instead.
        if (h == null) {
            h = (Handler) defaultHandlerProvider.get();
        }
        // A posted task runs later on the handler's looper thread, after the tasks posted before
        // it.
        h.post(task);
    }

    public static void executeOn(Runnable task, String key) {
        Executor executor;
        if (key == null) {
            executor = (Executor) defaultExecutorProvider.get();
        } else {
            Executor found = executors.get(key);
            if (found == null) found = (Executor) defaultExecutorProvider.get();
            executor = found;
        }
        // Whether the task runs on the calling thread or another one depends on the executor
        // chosen.
        executor.execute(task);
    }

    public static ExecutorService executorServiceFor(String key) {
        if (key == null) {
            return (ExecutorService) defaultExecutorServiceProvider.get();
        }
        ExecutorService found = executorServices.get(key);
        return found != null ? found : (ExecutorService) defaultExecutorServiceProvider.get();
    }

    public static Looper looperFor(String key) {
        if (key == null) {
            return (Looper) defaultLooperProvider.get();
        }
        Looper found = loopers.get(key);
        return found != null ? found : (Looper) defaultLooperProvider.get();
    }

    /**
     * Handlers are created on first use for a key's looper and then cached. A null key never
     * creates a cached handler.
     */
    public static Handler handlerFor(String key) {
        if (key == null) {
            return (Handler) defaultHandlerProvider.get();
        }
        Handler h = handlers.get(key);
        if (h == null) {
            // looperFor already falls back to the default looper, so an unknown key gets a handler
            // on that looper, cached under the key. A looper registered for the key afterwards is
            // not used by this cached handler.
            Looper looper = looperFor(key);
            if (looper != null) {
                h = new AsyncTraceHandler(looper);
                handlers.put(key, h);
            }
        }
        return h;
    }

    /**
     * Returns null for a null or empty map. Which key counts as first depends on the map's
     * iteration order.
     */
    public static String firstKey(Map map) {
        if (map == null || map.size() == 0) {
            return null;
        }
        Set keys = map.keySet();
        // The key is cast, so a non-String first key throws ClassCastException.
        return keys != null && keys.size() > 0 ? (String) keys.iterator().next() : null;
    }
}
