/*
 * Kotlin Lazy whose initializer returns false; LazyKt.lazy's default synchronized mode runs it
 * once and caches the result.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether the A/B common request carries feature bit 8. No key for it is named in the tree, so it
 * keeps its default, off.
 */
public final class FeatureFlagHolder {
    public static final Lazy<Boolean> holder = LazyKt.lazy(() -> Boolean.FALSE);
}
