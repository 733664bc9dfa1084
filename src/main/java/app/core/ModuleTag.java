package app.core;

import kotlin.jvm.internal.Reflection;

/** Holds the simple name of the [DataProvider2] class. */
public final class ModuleTag {
    /**
     * Read once when this class loads, from DataProvider2's simple name.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(DataProvider2.class).getSimpleName();
}
