/*
 * Kotlin's lazy is synchronized by default, so initialization runs only once across threads.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The pull-type repository, opened on first use.
 */
public final class KevaHolder {
    public static final Lazy kevaLazy = LazyKt.lazy(new PullTypeRepo());
}
