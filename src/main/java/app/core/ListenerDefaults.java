/*
 * One shared raw Observer that ignores every value; the private constructor prevents instances.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * Observers to use where none was given.
 */
public final class ListenerDefaults {
    public static final Observer NO_OP = value -> {
    };

    private ListenerDefaults() {
    }
}
