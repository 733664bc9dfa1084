/*
 * Returns the same fixed events package name string on every call.
 */
package app.core;

public final class EventsPackageSupplier implements Factory {
    @Override // app.core.Factory
    public final Object get() {
        return "com.google.android.datatransport.events";
    }
}
