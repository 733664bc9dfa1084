/*
 * Reports success to every listener on the SplitInstaller, passing the names of the current task's
 * modules.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListenerNotifyTask implements Runnable {

    public final SplitInstaller task;

    public ListenerNotifyTask(SplitInstaller task) {
        this.task = task;
    }

    @Override
    public void run() {
        List<ModuleInstallListener> listeners = task.listeners;

        for (ModuleInstallListener listener : listeners) {
            // Names stay null when there is no current task or it has no module list, and the
            // listener then receives null.
            List<String> names = null;

            InstallTask taskState = task.currentTask;
            if (taskState != null) {
                List<ModuleRequest> modules = taskState.getModules();
                if (modules != null) {
                    // A new list is built for each listener, so one listener changing its list
                    // does not affect the next.
                    names = new ArrayList(
                            kotlin.collections.CollectionsKt.collectionSizeOrDefault((List) modules, 10)
                    );
                    for (ModuleRequest module : modules) {
                        names.add(module.getName());
                    }
                }
            }

            listener.onSuccess(names);
        }
    }
}
