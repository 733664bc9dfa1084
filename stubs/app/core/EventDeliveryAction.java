// Stand-in for ByteDance's region SDK event delivery: hands one event to every EventQueue listener.
package app.core;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDeliveryAction implements Function0<Unit> {
    public final String event;
    public final Map<String, Object> properties;
    public final Map<String, Long> metrics;

    public EventDeliveryAction(String event, Map<String, Object> properties, Map<String, Long> metrics) {
        this.event = event;
        this.properties = properties;
        this.metrics = metrics;
    }

    @Override
    public Unit invoke() {
        for (EventReporter2 listener : EventQueue.listeners) {
            try {
                listener.reportEvent(event, properties, metrics);
            } catch (Exception e) {
                // one listener's failure does not stop the others
            }
        }
        return Unit.INSTANCE;
    }
}
