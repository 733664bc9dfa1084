/*
 * A zero-argument Kotlin function. Each call asks the binder's host context for its
 * VideoActionHandler component and returns the result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy source of the video cell's cover loader (its VideoActionHandler extension) for an item holder.
 */
public final class CoverLoaderSource extends Lambda implements Function0 {
    public final ViewBinder binder;

    public CoverLoaderSource(ViewBinder binder) {
        // The Lambda arity is 0, matching Function0.
        super(0);
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        return this.binder.host.context.getComponent(VideoActionHandler.class);
    }
}
