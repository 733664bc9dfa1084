/*
 * Holds an event's start state and the termination type that setEventState records.
 */
package app.core;

public final class EventState {

    public PlayerEventType startState;

    public TerminationType endState;
}
