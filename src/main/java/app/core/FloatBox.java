package app.core;

import java.io.Serializable;

/**
 * A mutable holder for one float; toString prints its decimal form.
 */
public final class FloatBox implements Serializable {
    public float element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
