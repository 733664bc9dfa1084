/*
 * lazyBoundFields is computed on its first getValue and then stays fixed for the rest of the
 * process.
 */
package X;

import android.app.Application;

import app.core.AppHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Switches of the optimized Gson reflective factory kept from the earlier (inner) optimisation.
 */
public final class LegacyFlagHolder {
    /**
     * Whether OptReflectiveTypeAdapterFactoryV2 binds a class's fields on its first read or write instead of at once:
     * the GSON_INNER_OPT value the A/B host stored after the last A/B response (gson_inner_opt_config), non-zero = on.
     */
    public static final Lazy<Boolean> lazyBoundFields = LazyKt.lazy(() -> {
        // If the application is not yet stored, the flag is false. Because the lazy caches that
        // result, it stays false for the whole process.
        Application app = AppHolder.application;
        // Any non-zero stored int turns the flag on, so 1 and -1 both give true. A missing key
        // reads as 0, which gives false.
        return app != null && GsonOptPrefs.getPrefs(app).getInt("GSON_INNER_OPT", 0) != 0;
    });

    private LegacyFlagHolder() {
    }
}
