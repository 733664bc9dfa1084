/*
 * Creates a new SQLiteEventStore on every get() from five suppliers. The wall clock, monotonic
 * clock and config suppliers are fixed to holder singletons, while the backend and name suppliers
 * come from the caller. The first four are resolved at get() time, and the name supplier is passed
 * on unresolved.
 */
package app.core;

public final class AggregateFactory implements Factory {
    public final Supplier<Clock> wallClockSupplier;
    public final Supplier<Clock> monotonicClockSupplier;
    public final Supplier<EventStoreConfigHolder> configSupplier;
    public final Supplier<TransportBackend> backendSupplier;
    public final Supplier<String> nameSupplier;

    /**
     * Argument order matters: the first supplier becomes the backend source and the second the
     * name source.
     */
    public AggregateFactory(Supplier supplier, Supplier supplier2) {
        Supplier wallClock = WallClockHolder.INSTANCE;
        Supplier monotonicClock = MonotonicClockHolder.INSTANCE;
        Supplier config = EventStoreConfigSupplierHolder.INSTANCE;
        this.wallClockSupplier = wallClock;
        this.monotonicClockSupplier = monotonicClock;
        this.configSupplier = config;
        this.backendSupplier = supplier;
        this.nameSupplier = supplier2;
    }

    @Override // app.core.Factory
    public final Object get() {
        Clock wallClock = this.wallClockSupplier.get();
        Clock monotonicClock = this.monotonicClockSupplier.get();
        EventStoreConfigHolder config = this.configSupplier.get();
        TransportBackend backend = this.backendSupplier.get();
        Supplier<String> supplier = this.nameSupplier;
        return new SQLiteEventStore(wallClock, monotonicClock, config, backend, supplier);
    }
}
