/*
 * Static front end of the event bus. dispatch() hands an AppEvent to the handler as message 1, or
 * queues it while the handler field is still null. The dispatch thread starts when the class
 * loads. Listeners are kept in a global set and in per-type sets keyed by eventType, both in
 * insertion order.
 */
package app.core;

import android.os.Handler;

import com.bytedance.bpea.basics.Cert;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventBus3 {
    public static final Set<AppEventListener> listeners = new LinkedHashSet<>();
    public static final Map<String, Set<AppEventListener>> listenersByType = new LinkedHashMap<String, Set<AppEventListener>>();
    public static final EventCenterThread dispatchThread;
    public static final ConcurrentLinkedQueue<AppEvent> pendingEvents;
    public static Handler handler;

    static {
        dispatchThread = new EventCenterThread();
        pendingEvents = new ConcurrentLinkedQueue<AppEvent>();
        dispatchThread.start();
    }

    public static void dispatch(AppEvent event) {
        if (PolicyState.policyGranted) {
            CertRequest req = event.context;
            if (req != null) {
                Cert cert = req.cert;
                if (cert != null) {
                    cert.certToken();
                }
            }

            event.toString();
            EventLevel levelEnum = event.level;
            switch (levelEnum) {
                default:
                    break;
            }
        }

        Handler message = handler;
        if (message == null) {
            if (PolicyState.policyGranted) {
                pendingEvents.size();
            }

            // Until the handler exists, buffer at most 1024 events
            ConcurrentLinkedQueue<AppEvent> etype = pendingEvents;
            // Events past the limit are dropped without notice; for example, with 1024 already
            // queued, the 1025th returns without being stored.
            if (etype.size() >= 1024) {
                return;
            }

            etype.add(event);
            return;
        }

        // Code 1 is the only code EventDispatchCallback acts on; messages with any other code are
        // ignored there.
        message.sendMessage(message.obtainMessage(1, event));
    }
}
