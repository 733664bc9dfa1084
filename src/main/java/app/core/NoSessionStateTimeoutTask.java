/*
 * Releases the SplitInstaller's current install when no session state arrived in time: it records
 * a failed result for the task's main module, posts a state event on the io executor, resets the
 * installer and sends each listener an error with code 4.
 */
package app.core;

import bolts.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoSessionStateTimeoutTask implements Runnable {

    public final SplitInstaller task;

    public NoSessionStateTimeoutTask(SplitInstaller task) {
        this.task = task;
    }

    @Override
    public void run() {
        InstallTask app = task.currentTask;
        // With no current task nothing is recorded or reported.
        if (app == null) {
            return;
        }

        final ModuleRequest stateMachine = app.module;
        List<ModuleRequest> modules = app.getModules();

        // Names are copied before resetState, so listeners receive the modules of the task being
        // released.
        ArrayList<String> moduleNames = new ArrayList(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault((List) modules, 10)
        );

        Iterator<ModuleRequest> moduleIterator = modules.iterator();
        while (moduleIterator.hasNext()) {
            ModuleRequest m = moduleIterator.next();
            moduleNames.add(m.getName());
        }

        InvokeHelper.invokeIfEnabled(task.context, "DF no session state, release task");
        InstallEventManager installEventManager = InstallEventManager.INSTANCE;
        String stateMachineName = stateMachine.getName();
        DfInstallStepCode fail = DfInstallStepCode.FAIL;
        InstallRequest noSessionTimeout = InstallRequest.NO_SESSION_STATE_TIME_OUT;
        DfInstallResult failResult = DfInstallResult.FAIL;
        InstallEventManager.updateResult(installEventManager, stateMachineName, fail, noSessionTimeout, failResult);

        StateChangeInfo errorState = new StateChangeInfo(6, 4, null, null);
        DownloadStateEventTask<String> eventTask =
                new DownloadStateEventTask<>(app, errorState);
        // Task.call runs the event task on the given executor, so this thread does not wait for
        // it.
        Task.call(eventTask, ExecutorFactory.ioExecutor(), null);

        task.resetState();

        for (ModuleInstallListener listener : task.listeners) {
            int errorCode = 4;
            // This code matches the second value passed to StateChangeInfo above.
            listener.onError(moduleNames, errorCode, null);
        }
    }
}
