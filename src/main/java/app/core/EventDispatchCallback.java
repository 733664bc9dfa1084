/*
 * Handler callback that delivers AppEvents to listeners. For a code-1 message carrying an
 * AppEvent, it builds a copy, recycles the original, then passes the copy to every global listener
 * and after that to the listeners registered for its eventType. Every message is reported as
 * handled, and any throwable is caught.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import java.util.Iterator;
import java.util.Set;

public final class EventDispatchCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        try {
            if (message.what != 1) {
                // Other codes are consumed without any action, because returning true marks the
                // message as handled.
                return true;
            }
            Object messageObj = HandlerHook.getMessageObj(message.obj);
            if (messageObj instanceof AppEvent) {
                messageObj = HandlerHook.getMessageObj(message.obj);
                if (messageObj == null) {
                    throw null;
                }
                AppEvent event = (AppEvent) messageObj;
                // A copy is needed because recycle() below clears the original and zeroes its
                // timing object in place.
                AppEvent dispatchEvent = new AppEvent();
                dispatchEvent.context = event.context;
                dispatchEvent.eventType = event.eventType;
                dispatchEvent.status = event.status;
                dispatchEvent.message = event.message;
                EventTiming timeAnchor = event.timing;
                // The copy gets a new timing object with each anchor value copied, so zeroing the
                // original's anchors leaves the copy intact.
                EventTiming copyAnchor = new EventTiming();
                copyAnchor.end.start = timeAnchor.end.start;
                copyAnchor.end.stop = timeAnchor.end.stop;
                copyAnchor.begin.start = timeAnchor.begin.start;
                copyAnchor.begin.stop = timeAnchor.begin.stop;
                copyAnchor.cost.start = timeAnchor.cost.start;
                copyAnchor.cost.stop = timeAnchor.cost.stop;
                copyAnchor.sampled = timeAnchor.sampled;
                copyAnchor.reported = timeAnchor.reported;
                dispatchEvent.timing = copyAnchor;
                dispatchEvent.level = event.level;
                dispatchEvent.throwable = event.throwable;
                // throwable and extraMap are shared references. recycle only nulls the original's
                // fields, so the copy still sees them.
                dispatchEvent.extraMap = event.extraMap;
                // The original goes back to the pool; listeners receive the copy
                event.recycle();
                Iterator<AppEventListener> listenerIterator = EventBus3.listeners.iterator();

                while (listenerIterator.hasNext()) {
                    AppEventListener listener = listenerIterator.next();

                    try {
                        // A throwable from one global listener is dropped, and the remaining
                        // listeners still run.
                        listener.onEvent(dispatchEvent);
                    } catch (Throwable ignored) {
                    }
                }

                Set<AppEventListener> set = EventBus3.listenersByType.get(dispatchEvent.eventType);
                if (set != null) {
                    Iterator<AppEventListener> iterator = set.iterator();

                    while (iterator.hasNext()) {
                        AppEventListener listener = iterator.next();
                        // Typed listeners are not wrapped, so a throwable here stops delivery to
                        // the remaining ones and is caught by the outer handler.
                        listener.onEvent(dispatchEvent);
                    }
                }
            }
        } catch (Throwable throwable) {
        }

        return true;
    }
}
