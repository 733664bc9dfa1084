/*
 * Factory that hands out a new ElapsedRealtimeClock on every get call.
 */
package app.core;

public final class ElapsedRealtimeClockSupplier implements Factory {

    public ElapsedRealtimeClockSupplier() {
    }

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}
