/*
 * Each constant carries the event name it is logged under, and getEventName returns it: FOLLOW
 * gives "follow".
 */
package app.core;

/**
 * Relation actions and the event name each is reported under.
 */
public enum RelationEventType {
    FOLLOW("follow");

    private final String eventName;

    RelationEventType(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
