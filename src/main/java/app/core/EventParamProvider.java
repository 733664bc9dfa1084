/*
 * Contract for objects that describe themselves as a named event with a map of string parameters.
 */
package app.core;

import java.util.Map;

/**
 * Supplies an event name plus extra parameters that are strings only.
 */
public interface EventParamProvider {
    String getEventName();

    Map<String, String> getExtraParams();
}
