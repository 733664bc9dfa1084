package app.core;

import java.io.Serializable;

/**
 * A mutable holder for one int; toString prints its decimal form.
 */
public final class IntBox implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
