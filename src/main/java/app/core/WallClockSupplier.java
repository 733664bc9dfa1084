/*
 * Factory that hands out a new WallClock on every get call.
 */
package app.core;

public final class WallClockSupplier implements Factory {

    @Override
    public final Object get() {
        return new WallClock();
    }
}
