/*
 * A sticky broadcast: the last posted value is kept in a volatile field and replayed to each new
 * observer.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers where the device ids came from (see LocalSource) once they are available. An
 * observer registered after a post gets the last posted value at once.
 */
public final class EventCenter {
    public static final EventCenter instance = new EventCenter();

    private final List<Observer<Object>> observers = new CopyOnWriteArrayList<>();
    private volatile Object last;

    @SuppressWarnings("unchecked")
    public void register(Observer<?> observer) {
        // The observer is added before last is read. A post that races with register can therefore
        // reach this observer twice, but never zero times.
        observers.add((Observer<Object>) observer);
        Object value = last;
        if (value != null) {
            ((Observer<Object>) observer).onChanged(value);
        }
    }

    public void post(Object source) {
        // Posting null clears the replay value, and current observers still receive null.
        last = source;
        // The loop runs over a snapshot of the list, so an observer registered during the loop is
        // reached by the replay in register instead.
        for (Observer<Object> observer : observers) {
            observer.onChanged(source);
        }
    }
}
