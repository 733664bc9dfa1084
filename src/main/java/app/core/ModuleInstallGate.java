/*
 * Static holder. settings points at the shared ActivityResumeListener. storage is a Kotlin Lazy
 * built with a PlugInStorage initializer in NONE mode, so no lock guards its first access.
 * isRuntimeEnabled mirrors TipOverlay.tipShown.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ModuleInstallGate {
    public static final ActivityResumeListener settings = ActivityResumeListener.INSTANCE;
    public static final Lazy storage = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlugInStorage());

    /**
     * Returns true only while TipOverlay.tipShown is set, reading it on every call.
     */
    public static final boolean isRuntimeEnabled() {
        if (TipOverlay.tipShown) {
            return true;
        }
        return false;
    }
}
