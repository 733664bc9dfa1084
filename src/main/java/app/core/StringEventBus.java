/*
 * String-typed event hub whose static dispatch delivers an event to INSTANCE's listeners in two
 * passes: first every general listener, then those registered under keyedListeners for that exact
 * string. A null event returns before any listener runs.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

public final class StringEventBus extends StringEventHub<String> {
    public static final StringEventBus INSTANCE = new StringEventBus();

    public static final void dispatch(String event) {
        if (event == null) {
            return;
        }
        for (ConsumerListener<String> consumerListener : INSTANCE.listeners) {
            consumerListener.accept(event);
        }
        // A listener present in both collections receives the event twice. A string with no keyed
        // entry gets only the first pass.
        CopyOnWriteArraySet<ConsumerListener<String>> copyOnWriteArraySet = INSTANCE.keyedListeners.get(event);
        if (copyOnWriteArraySet != null) {
            // Iteration over a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
            // during dispatch do not affect this pass.
            for (ConsumerListener<String> consumerListener : copyOnWriteArraySet) {
                consumerListener.accept(event);
            }
        }
    }
}
