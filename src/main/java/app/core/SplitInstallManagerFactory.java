/*
 * Returns a manager from one lazily created, shared SplitInstallComponent; the check, creation and
 * read happen under a lock on SharedHolder.class, so concurrent first calls build it once.
 */
package app.core;

import android.content.Context;

public final class SplitInstallManagerFactory {
    public static SplitInstallManager create(Context context) {
        SplitInstallComponent splitInstallComponent;
        synchronized (SharedHolder.class) {
            // Only the first call's context is used; later contexts are ignored.
            if (SharedHolder.instance == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                ContextHolder contextHolder = new ContextHolder(context);
                SharedHolder.instance = new SplitInstallComponent(contextHolder);
            }
            splitInstallComponent = SharedHolder.instance;
        }
        return (SplitInstallManager) splitInstallComponent.managerProvider.get();
    }
}
