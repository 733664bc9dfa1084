/*
 * Holds the IO dispatcher once so callers share it; IO suits blocking work rather than CPU-heavy
 * tasks.
 */
package X;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher the app's background coroutines (I/O work such as token reads) run on.
 */
public final class AppCoroutineContext {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    private AppCoroutineContext() {
    }
}
