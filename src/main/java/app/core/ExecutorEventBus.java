/*
 * Subscription contract in which each consumer is registered together with the executor its events
 * are delivered on.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ExecutorEventBus {

    <T> void register(Class<T> eventType, Executor executor, EventConsumer<? super T> consumer);

    void unregister(Class eventType, Subscriber subscriber);
}
