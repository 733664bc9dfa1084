/*
 * Looper thread named "BPEA_EVENT_CENTER". Once its looper is ready, it installs EventBus3's
 * handler on the looper of EventBus3.dispatchThread, then dispatches the events queued in
 * EventBus3.pendingEvents. Any Throwable from that pass is swallowed, and the queue is cleared
 * only when the dispatch loop finishes without one.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class EventCenterThread extends LooperThread {
    public EventCenterThread() {
        super("BPEA_EVENT_CENTER");
    }

    @Override
    public final void onLooperPrepared() {
        try {
            super.onLooperPrepared();
            boolean granted = PolicyState.policyGranted;
            Looper looper = EventBus3.dispatchThread.getLooper();
            EventBus3.handler = new Handler(looper, new EventDispatchCallback());
        } finally {
        }
        try {
            if (PolicyState.policyGranted) {
                EventBus3.pendingEvents.size();
            }
            if (EventBus3.handler != null) {
                for (AppEvent event : EventBus3.pendingEvents) {
                    EventBus3.dispatch(event);
                }
            }
            EventBus3.pendingEvents.clear();
        } catch (Throwable e) {
        }
    }
}
