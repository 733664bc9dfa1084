package app.core;

import kotlin.jvm.internal.Reflection;

/** Holds the simple name of the [ConfigRepository] class. */
public final class ModuleTag {
    /**
     * Read once when this class loads, from ConfigRepository's simple name.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(ConfigRepository.class).getSimpleName();
}
