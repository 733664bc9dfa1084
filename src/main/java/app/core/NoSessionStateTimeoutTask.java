package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoSessionStateTimeoutTask implements Runnable {

    public final SplitInstaller task;

    public NoSessionStateTimeoutTask(SplitInstaller task) {
        this.task = task;
    }

    /**
     * Fails the current download. It records the failure, submits an error state and resets, then
     * reports error code 4 to each listener.
     */
    @Override
    public void run() {
        DownloadTask app = task.currentTask;
        if (app == null) {
            return;
        }

        final DownloadModule stateMachine = app.module;
        List<DownloadModule> modules = app.getModules();

        // Names are collected before resetState, so the listeners still receive them.
        ArrayList<String> moduleNames = new ArrayList(
                CollectionUtils3.collectionSizeOrDefault((List) modules, 10)
        );

        Iterator<DownloadModule> moduleIterator = modules.iterator();
        while (moduleIterator.hasNext()) {
            DownloadModule m = moduleIterator.next();
            moduleNames.add(m.getName());
        }

        InvokeHelper.invokeIfEnabled(task.context, "DF no session state, release task");
        InstallEventManager installEventManager = InstallEventManager.INSTANCE;
        String stateMachineName = stateMachine.getName();
        DfInstallStepCode fail = DfInstallStepCode.FAIL;
        InstallRequest noSessionTimeout = InstallRequest.NO_SESSION_STATE_TIME_OUT;
        DfInstallResult failResult = DfInstallResult.FAIL;
        InstallEventManager.updateResult(installEventManager, stateMachineName, fail, noSessionTimeout, failResult);

        DownloadState errorState = new DownloadState(6, 4, null, 8);
        DownloadStateEventTask<String> eventTask =
                new DownloadStateEventTask<>(app, errorState);
        Logger7 errorLogger = DownloadEventTracker.getTracker();
        AbTestRequestCall.submitTask(eventTask, errorLogger, null);

        // Listeners are called only after the reset.
        task.resetState();

        for (DownloadListener2 listener : task.listeners) {
            int errorCode = 4;
            listener.onError(moduleNames, errorCode, null);
        }
    }
}
