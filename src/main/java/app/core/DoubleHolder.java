/*
 * Serializable mutable box for one double, set by the constructor.
 */
package app.core;

import java.io.Serializable;

public final class DoubleHolder implements Serializable {

    public double value;

    public DoubleHolder(double value) {
        this.value = 1.401298464324817e-45;
        this.value = value;
    }
}
