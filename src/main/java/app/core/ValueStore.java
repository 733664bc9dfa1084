package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keyed value store that forwards each written value to the watchers
 * registered for the same key.
 */
public final class ValueStore {

    public final Map<String, Object> values;
    public final Map<String, ValueBinding> bindings;

    // Watchers per key, updated on every write
    public final Map<String, MutableValue<Object>> primaryWatchers;
    public final Map<String, MutableValue<Object>> secondaryWatchers;

    public final ValueStoreObserver observer;

    public ValueStore(Map<String, ? extends Object> initialValues) {
        // Copied into a LinkedHashMap, so later changes to initialValues are not seen and key
        // order follows insertion.
        this.values = new LinkedHashMap<>(initialValues);
        this.bindings = new LinkedHashMap<>();
        this.primaryWatchers = new LinkedHashMap<>();
        this.secondaryWatchers = new LinkedHashMap<>();
        // Created last, so every map already exists when the observer receives this store.
        this.observer = new ValueStoreObserver(this);
    }

    public final void setValue(Object newValue, String field) {
        // Stored before any watcher is told, so a watcher reading the store back sees the new
        // value; the primary watcher always hears first.
        this.values.put(field, newValue);

        // Propagate to the primary watcher bound to this field
        MutableValue<Object> pWatcher = this.primaryWatchers.get(field);
        if (pWatcher != null) {
            pWatcher.setValue(newValue);
        }

        // Propagate to the secondary watcher bound to this field
        MutableValue<Object> sWatcher = this.secondaryWatchers.get(field);
        if (sWatcher != null) {
            sWatcher.setValue(newValue);
        }
    }
}
