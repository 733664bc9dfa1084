/*
 * Reads the package name from the context the supplier returns on each call and rejects a null
 * name with NullPointerException, so callers always receive a non-null string.
 */
package app.core;

import android.content.Context;

public final class PackageNameSupplier implements Factory {
    public final Supplier<Context> contextSupplier;

    public PackageNameSupplier(Supplier<Context> supplier) {
        this.contextSupplier = supplier;
    }

    @Override // app.core.Factory
    public final Object get() {
        String packageName = ((Context) this.contextSupplier.get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("");
        }
        return packageName;
    }
}
