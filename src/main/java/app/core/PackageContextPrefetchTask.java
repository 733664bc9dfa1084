/*
 * Creates a Context for the app's own package and reads its assets, letting any failure propagate
 * unchanged out of run.
 */
package app.core;

import android.content.Context;

public final class PackageContextPrefetchTask implements Runnable {

    public final SplitInstaller task;

    public PackageContextPrefetchTask(SplitInstaller task) {
        this.task = task;
    }

    @Override
    public void run() {
        Context appContext = task.context;
        String packageName = appContext.getPackageName();
        // Zero asks for a package context with no extra flags.
        int flags = 0;

        try {
            Context packageContext = appContext.createPackageContext(packageName, flags);
            packageContext.getAssets();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable, checked or not, is thrown
        // as is; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
