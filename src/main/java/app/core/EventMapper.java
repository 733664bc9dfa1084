/*
 * Converts a stored DBEvent into a typed Event; implementations may throw string, date-parsing or
 * JSON failures.
 */
package app.core;

import java.text.ParseException;

import org.json.JSONException;

import ttp.orbu.sdk.repository.model.DBEvent;

public interface EventMapper {
    Event<? extends Payload> map(DBEvent event) throws StringFailure, ParseException, JSONException;
}
