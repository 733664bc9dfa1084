/*
 * A class with no fields and no behaviour beyond its public no-argument constructor.
 */
package app.core;

public final class EmptyMarker4 {
    public EmptyMarker4() {
        super();
    }
}
