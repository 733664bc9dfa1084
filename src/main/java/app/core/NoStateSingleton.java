/*
 * A serializable singleton. readResolve returns the shared instance, so deserializing does not
 * leave a second copy in use.
 */
package app.core;

import java.io.Serializable;

public final class NoStateSingleton implements Serializable {
    public static final NoStateSingleton instance;

    private Object readResolve() {
        return instance;
    }

    static {
        instance = new NoStateSingleton();
    }
}
