package app.core;

/**
 * A typed player event signal; the type parameter is the value it carries.
 */
public abstract class PlayerEventSignal<T> {
}
