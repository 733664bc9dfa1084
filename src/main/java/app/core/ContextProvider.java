/*
 * Supplies the Context held by a ContextHolder, reading the holder's field on each get() call and
 * throwing NullPointerException with an empty message while it is null, so get() never returns
 * null.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements Provider<Context> {
    public final ContextHolder contextHolder;

    public ContextProvider(final ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Context get() {
        final Context context = contextHolder.context;
        if (context == null) {
            throw new NullPointerException("");
        }
        return context;
    }
}
