/*
 * Maps stored database events to typed events through parsers registered by event type string. A
 * type with no parser yields null instead of an error.
 */
package app.core;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class EventParserRegistry implements EventMapper {
    public final HashMap<String, DbEventParser<?>> parsers = new HashMap<>();

    @Override
    public Event<? extends Payload> map(DBEvent event) throws StringFailure, ParseException, JSONException {

        DbEventParser eventParser = parsers.get(event.eventType);
        if (eventParser != null) {
            return eventParser.parse(event);
        } else {
            return null;
        }
    }

    public void register(String type, DbEventParser<?> eventParser) {

        // Registering the same type again replaces the earlier parser.
        parsers.put(type, eventParser);
    }
}
