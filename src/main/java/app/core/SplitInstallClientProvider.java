/*
 * Builds a new SplitInstallClient on each get() from the provided Context and that context's own
 * package name, so separate calls never share a client.
 */
package app.core;

import android.content.Context;

public final class SplitInstallClientProvider implements Provider<SplitInstallClient> {
    public final Provider<Context> contextProvider;

    public SplitInstallClientProvider(final ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final SplitInstallClient get() {
        final Context context = contextProvider.get();
        return new SplitInstallClient(context, context.getPackageName());
    }
}
