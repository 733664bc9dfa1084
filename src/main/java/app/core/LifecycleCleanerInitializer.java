/*
 * A Kotlin zero-argument lambda: super(0) sets arity 0, and every invoke returns a new
 * LifecycleCleaner rather than a shared one.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the observer that resets AnimationState when the tab bar's owner is destroyed.
 */
public final class LifecycleCleanerInitializer extends Lambda implements Function0 {
    public LifecycleCleanerInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LifecycleCleaner();
    }
}
