package app.core;

/**
 * Both values are built lazily on first access, not when the class loads.
 */
public final class SharedFactories {
    public static final LazyValue5 firstFactory = LazyKt.lazy(new JobInfoSchedulerFlag());
    public static final LazyValue5 secondFactory = LazyKt.lazy(new OddFlagProvider());
}
