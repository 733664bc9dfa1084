/*
 * A per-field record that uses its own monitor. setBound changes state under synchronization and
 * then calls notifyAll, so threads waiting on this object wake and recheck the volatile state.
 */
package com.google.gson.internal.bind;

import java.lang.reflect.Field;

/**
 * A field of a class the optimized reflective factory binds lazily: the field, whether it is read and written, and its
 * binding state (OptReflectiveTypeAdapterFactory.ensureBound: 2 = bound, 1 = binding failed).
 */
public class e_2 {
    public final Field field;
    public volatile int state;
    public boolean serialized;
    public boolean deserialized;

    public e_2(Field field) {
        this.field = field;
    }

    /** Marks the field bound (state 2) or not (0) and wakes threads waiting on it. */
    public final synchronized void setBound(boolean bound) {
        state = bound ? 2 : 0;
        notifyAll();
    }
}
