/*
 * invoke repeats the lookup through binder.host.context on every call and keeps no result itself;
 * super(0) marks the function as taking no arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy source of the feed page's player control (FeedFragmentController) for an item holder: looked up
 * from the holder's context up through the page.
 */
public final class FeedFragmentSource extends Lambda implements Function0 {
    public final ViewBinder binder;

    public FeedFragmentSource(ViewBinder binder) {
        super(0);
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        return this.binder.host.context.getComponent(FeedFragmentController.class);
    }
}
