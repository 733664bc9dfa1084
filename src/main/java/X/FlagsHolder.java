/*
 * Holds one lazily computed switch that always yields true. The lambda runs on first access, and
 * later reads return the same cached Boolean.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Switches of the optimized Gson reflective factory, read once when OptReflectiveTypeAdapterFactoryV2 loads.
 */
public final class FlagsHolder {
    /** Whether the factory may reflect on fields: Gson's own default (nothing in the app turns it off). */
    public static final Lazy<Boolean> reflectionAllowed = LazyKt.lazy(() -> Boolean.TRUE);

    private FlagsHolder() {
    }
}
