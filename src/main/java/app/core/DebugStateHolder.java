/*
 * Holder with no fields whose toString returns null.
 */
package app.core;

import java.util.HashMap;

public final class DebugStateHolder {
    public DebugStateHolder() {
        new HashMap<>();
    }

    @Override
    public final String toString() {
        return null;
    }
}
