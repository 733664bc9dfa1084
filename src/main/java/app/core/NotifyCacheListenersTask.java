/*
 * Runnable that walks the listener references held by the holder's preloader and dereferences each
 * one.
 */
package app.core;

import java.lang.ref.Reference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotifyCacheListenersTask implements Runnable {

    public final PreloadStateComponentHolder preloaderHolder;

    // Only the holder is kept; the other arguments are not used.
    public NotifyCacheListenersTask(PreloadStateComponentHolder preloaderHolder, String key, int type, int code, String extra) {
        this.preloaderHolder = preloaderHolder;
    }

    @Override
    public final void run() {
        // The cast needs listenerRefs to be a CopyOnWriteArrayList. Its iterator works on a
        // snapshot, so adding or removing listeners during the loop cannot throw
        // ConcurrentModificationException.
        for (Reference l : (CopyOnWriteArrayList<Reference>) (CopyOnWriteArrayList) preloaderHolder.preloader.listenerRefs) {
            // A cleared reference returns null and is skipped.
            if (l.get() != null) {
                l.get();
            }
        }
    }
}
