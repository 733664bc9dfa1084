package app.core;

/** Holds the simple name of the [DataProvider2] class. */
public final class ModuleTag {
    /**
     * Read once when this class loads, from DataProvider2's simple name.
     */
    public static final String TAG = ClassRefs.kotlinClass(DataProvider2.class).getSimpleName();
}
