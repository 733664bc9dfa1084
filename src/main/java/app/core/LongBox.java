package app.core;

import java.io.Serializable;

/**
 * A mutable holder for one long; toString prints its decimal form.
 */
public final class LongBox implements Serializable {
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
