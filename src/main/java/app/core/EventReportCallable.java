/*
 * Wraps one event report as a Callable so it can be handed to an executor; call forwards the
 * stored name and parameters to AppLogV3Logger.logEvent and returns Unit.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that passes an event name and its parameters to
 * [AppLogV3Logger.report].
 *
 * @property eventName reporting key; first argument of [AppLogV3Logger.report]
 * @property eventParams payload forwarded as second argument
 */
public final class EventReportCallable<V> implements Callable {
    public final String eventName;
    public final Map<String, String> eventParams;

    /**
     * The map is stored by reference, so changes made to it before the task runs are what gets
     * logged.
     */
    public EventReportCallable(String eventName, Map<String, String> eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    @Override
    public final Object call() {
        // Exceptions from report propagate to whoever runs the task, such as through its Future.
        AppLogV3Logger.logEvent(eventName, eventParams);
        // Always Unit.INSTANCE, never null.
        return Unit.INSTANCE;
    }
}
