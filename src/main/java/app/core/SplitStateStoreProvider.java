/*
 * Creates a new SplitInstallStore from the provided Context on every get(), so separate calls
 * yield separate store objects.
 */
package app.core;

import android.content.Context;

public final class SplitStateStoreProvider implements Provider<SplitInstallStore> {
    public final Provider<Context> contextProvider;

    public SplitStateStoreProvider(final ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final SplitInstallStore get() {
        return new SplitInstallStore(contextProvider.get());
    }
}
