/*
 * Shared thread bookkeeping that is set up once, when the class loads: a map from names to
 * HandlerThreads, and fixed lists of thread names. Loading the class also creates an
 * AsyncTraceHandler on the main looper.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import handler.AsyncTraceHandler;

public final class ThreadRegistry {
    /**
     * A plain HashMap with no locking, so callers on several threads must synchronize access to it
     * themselves.
     */
    public static final HashMap<String, HandlerThread> handlerThreads;

    public static final List<String> allowedThreadNames;

    public static final List<String> asyncThreadNames;

    static {
        // The handler instance is not kept
        new AsyncTraceHandler(Looper.getMainLooper());
        handlerThreads = new HashMap<String, HandlerThread>();
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        allowedThreadNames = Arrays.asList(
            "NpthHandlerThread",
            "NewVideo-HandlerThread",
            "trace_time_update_thread"
        );
        asyncThreadNames = Arrays.asList(
            "DBHelper-AsyncOp-New"
        );
        new HashMap<>();
    }
}
