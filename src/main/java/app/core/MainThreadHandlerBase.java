/*
 * Abstract base that stores a boolean flag fixed at construction; getValue returns null unless a
 * subclass overrides it.
 */
package app.core;

import android.os.Looper;

import handler.AsyncTraceHandler;

abstract public class MainThreadHandlerBase<T> {
    public final boolean flag;

    public MainThreadHandlerBase(boolean flag) {
        this.flag = flag;

        Looper mainLooper = Looper.getMainLooper();
        new AsyncTraceHandler(mainLooper);
    }

    public Object getValue() {
        return null;
    }
}
