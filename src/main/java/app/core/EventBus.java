/*
 * Delivers events to subscribers keyed by event type, always on the main thread. Calls from other
 * threads are re-posted to the main looper and run again there. subscribe adds a subscriber to its
 * type's set and, when given a lifecycle owner, attaches an observer tied to that set. postEvent
 * walks the set for the event's exact class.
 */
package app.core;

import android.os.Looper;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

import androidx.lifecycle.LifecycleOwner;

import handler.AsyncTraceHandler;

public final class EventBus {
    /**
     * Placeholder value, because the inner maps serve as concurrent sets of subscribers.
     */
    public static final Object PRESENT = new Object();
    public static final ConcurrentHashMap<Type, ConcurrentHashMap<Subscriber, Object>> subscribers = new ConcurrentHashMap<>();
    public static final AsyncTraceHandler mainHandler = new AsyncTraceHandler(Looper.getMainLooper());

    public static <Event> void postEvent(Event event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new PostEventTask(event));
            return;
        }
        // The lookup uses the exact runtime class, so subscribers registered for a supertype or
        // interface are not reached.
        ConcurrentHashMap<Subscriber, Object> concurrentHashMap = subscribers.get(event.getClass());
        if (concurrentHashMap != null) {
            for (Subscriber subscriber : concurrentHashMap.keySet()) {
                if (subscriber != null) {
                    subscriber.deliver(event);
                }
            }
        }
    }

    public static <EVENT> void subscribe(LifecycleOwner lifecycleOwner, Subscriber<EVENT> subscriber) {
        if (subscriber == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new SubscribeTask(lifecycleOwner, subscriber));
            return;
        }
        // The event type is the type argument of the subscriber's first implemented interface
        Type type = ((ParameterizedType) subscriber.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        ConcurrentHashMap<Subscriber, Object> concurrentHashMap = subscribers.get(type);
        if (concurrentHashMap == null) {
            concurrentHashMap = new ConcurrentHashMap<>();
            subscribers.put(type, concurrentHashMap);
        }
        // Subscribing the same instance again only overwrites its entry, so it still receives each
        // event once.
        concurrentHashMap.put(subscriber, PRESENT);
        if (lifecycleOwner != null) {
            // With a null owner the subscriber stays registered and no lifecycle observer is
            // attached.
            lifecycleOwner.getLifecycle().addObserver(new ScopedCacheEntry(concurrentHashMap, subscriber, type));
        }
    }
}
