package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Lazy source of the video cell's cover loader (its VideoActionHandler extension) for an item holder.
 */
public final class CoverLoaderSource extends ArityFunction2 implements Function0 {
    public final ViewBinder binder;

    public CoverLoaderSource(ViewBinder binder) {
        super(0);
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        return this.binder.host.context.getComponent(VideoActionHandler.class);
    }
}
