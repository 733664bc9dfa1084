/*
 * Singleton options key: every instance compares equal to every other, and all share one hash
 * computed from a fixed array of false and null values.
 */
package app.core;

import java.util.Arrays;

public final class DefaultKey implements ApiOptions {
    public static final DefaultKey INSTANCE = new DefaultKey();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
