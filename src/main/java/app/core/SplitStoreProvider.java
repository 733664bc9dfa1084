/*
 * Creates a new SplitStore from the provided Context on each get(), keeping nothing between calls.
 */
package app.core;

import android.content.Context;

public final class SplitStoreProvider implements Provider<SplitStore> {
    public final Provider<Context> contextProvider;

    public SplitStoreProvider(final ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final SplitStore get() {
        return new SplitStore(contextProvider.get());
    }
}
