/*
 * Holds two Kotlin Lazy values whose initializer objects run once, on first access.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedFactories {
    public static final Lazy firstFactory = LazyKt.lazy(new JobInfoSchedulerFlag());
    public static final Lazy secondFactory = LazyKt.lazy(new OddFlagProvider());
}
