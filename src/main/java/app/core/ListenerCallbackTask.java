/*
 * Hands a fixed list of paths to the onPrepared callback of every listener registered on the
 * SplitInstaller, in list order.
 */
package app.core;

import java.util.List;

public final class ListenerCallbackTask implements Runnable {

    public final SplitInstaller task;

    public final List<String> paths;

    public ListenerCallbackTask(SplitInstaller installer, List<String> paths) {
        this.task = installer;
        this.paths = paths;
    }

    @Override
    public void run() {
        SplitInstaller app = task;
        List<ModuleInstallListener> listeners = app.listeners;

        for (ModuleInstallListener listener : listeners) {
            List<String> pathList = paths;
            // Each listener receives the same list instance.
            listener.onPrepared(pathList);
        }
    }
}
