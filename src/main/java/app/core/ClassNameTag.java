package app.core;

/** Simple name of the [ChallengeFetcher] class. */
public final class ClassNameTag {
    /**
     * Read once when this class loads, from the Kotlin class's simple name.
     */
    public static final String TAG = ClassRefs.of(ChallengeFetcher.class).getSimpleName();
}
