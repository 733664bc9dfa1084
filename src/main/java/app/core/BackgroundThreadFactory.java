/*
 * Gives every thread it creates the name SplitCompatBackgroundThread, which identifies them in
 * thread dumps.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }
}
