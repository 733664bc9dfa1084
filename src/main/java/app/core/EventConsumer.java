/*
 * Callback contract that receives an EventPayload carrying type T.
 */
package app.core;

public interface EventConsumer<T> {
    void accept(EventPayload<T> event);
}
