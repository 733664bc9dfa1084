/*
 * Flattens an event's string-valued and long-valued parameter maps into a single JSONObject. It
 * then hands the event name and payload to the host's eventConsumer function.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonReporter implements EventReporter2 {

    public final EventHost host;

    public EventJsonReporter(EventHost host) {
        this.host = host;
    }

    @Override
    public void reportEvent(String eventName, Map<String, ?> stringParams, Map<String, Long> longParams) throws JSONException {
        // The consumer is read once per call, so a replacement made during this call is not used
        // until the next event.
        Function2<? super String, ? super JSONObject, Unit> consumer = host.eventConsumer;
        JSONObject payload = new JSONObject();
        Iterator stringIterator = stringParams.entrySet().iterator();

        while (stringIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) stringIterator.next();
            // Values are stored as their toString text; a null value throws here.
            payload.put((String) entry.getKey(), entry.getValue().toString());
        }

        // Long parameters are written after string ones, and put replaces existing keys. A key
        // present in both maps therefore ends up with the long value.
        Iterator longIterator = longParams.entrySet().iterator();

        while (longIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) longIterator.next();
            // Numbers become decimal strings, for example 42L is stored as "42".
            payload.put((String) entry.getKey(), String.valueOf(((Number) entry.getValue()).longValue()));
        }

        consumer.invoke(eventName, payload);
    }
}
