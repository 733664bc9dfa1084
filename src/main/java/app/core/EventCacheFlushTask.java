/*
 * Drains an EventCache2 buffer into AppLog from an executor task. The base run and an EventGate
 * mark happen first.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import java.util.LinkedList;

public final class EventCacheFlushTask extends ExecutorTask {
    public final EventCache2 eventBuffer;

    public EventCacheFlushTask(EventCache2 eventBuffer) {
        super(null);
        this.eventBuffer = eventBuffer;
    }

    @Override
    public final void run() {
        // Runs the base task step before draining the buffer.
        super.run();
        EventGate.instance.mark(EventGate.token);
        // Any Throwable from AppLog ends the run silently. Events left in the local copy are
        // dropped, not put back in the buffer.
        try {
            // Drain the buffered events and forward them to AppLog
            LinkedList<EventRecord2> events = new LinkedList<>();
            // Copies and clears under the buffer lock, so AppLog calls run outside it; events
            // added meanwhile wait for the next run.
            synchronized (eventBuffer.events) {
                events.addAll(eventBuffer.events);
                eventBuffer.events.clear();
            }
            // Events go out in buffer order, one AppLog.onEvent call each, with a null context.
            while (!events.isEmpty()) {
                EventRecord2 event = events.poll();
                AppLog.onEvent(null, event.category, event.tag, event.label, event.value, event.extValue, event.extJson, event.extra);
            }
        } catch (Throwable e) {
        }
    }
}
