/*
 * Single shared dispatcher that forwards view visibility and click callbacks to every listener in
 * a static list, and hands generic view events to a handler thread.
 */
package app.core;

import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewEventBroadcaster extends ViewEventListener {
    /**
     * Each dispatch walks a snapshot of this copy-on-write list, so listeners added or removed
     * during a dispatch take effect on the next one, without ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList<ViewEventListener> listeners = new CopyOnWriteArrayList<>();
    public static final ViewEventBroadcaster INSTANCE = new ViewEventBroadcaster();

    @Override
    public final void onViewVisible(View view, String str) {
        Iterator<ViewEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewVisible(view, str);
        }
    }

    @Override
    public final void onViewHidden(View view, String str) {
        Iterator<ViewEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewHidden(view, str);
        }
    }

    @Override
    public final void onViewClicked(View view, String str) {
        Iterator<ViewEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onViewClicked(view, str);
        }
    }

    /**
     * Unlike the other callbacks, this one does not call the listeners directly; it wraps the
     * values in a ViewEvent that runs on the handler thread.
     */
    @Override
    public final void onViewEvent(View view, String str, String str2, long time) {
        ThreadUtils.runOnHandlerThread(new ViewEvent(view, str, str2, time));
    }
}
