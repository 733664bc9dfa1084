/*
 * Checks whether the SplitInstaller's current install has finished, then either releases the
 * install and passes the pending module names to every listener, or schedules the timeout runnable
 * again while a timeout is active.
 */
package app.core;

import android.os.Handler;

import java.util.List;
import java.util.Locale;

public final class DownloadEndCheckTask implements Runnable {

    public final SplitInstaller task;

    public DownloadEndCheckTask(SplitInstaller task) {
        this.task = task;
    }

    @Override
    public void run() {
        InstallTask currentTask = task.currentTask;
        // With no current task there is nothing to check, so the pending timeout is cancelled
        // instead.
        if (currentTask == null) {
            task.cancelTimeout();
            return;
        }
        final ModuleRequest stateMachine = currentTask.module;

        // The pending list is read before resetState runs further down.
        List<String> pendingList = task.pendingModuleNames;
        InvokeHelper.invokeIfEnabled(task.context, "DF downloadEndCheckTask start");

        boolean success;
        try {
            if (stateMachine instanceof SettingsBase) {
                SplitInstaller app = task;
                Locale locale = ((SettingsBase) stateMachine).getLocale();
                success = app.isLocaleSupported(locale);
            } else {
                success = task.isSessionInstalled(stateMachine);
            }
        } catch (Throwable throwable) {
            // Any throwable from either check is treated as not finished.
            success = false;
        }

        if (success) {
            InvokeHelper.invokeIfEnabled(task.context, "DF downloadEndCheckTask install start success");
            task.popupProvider = null;

            task.getManager().unregisterListener(task);
            task.resetState();

            for (ModuleInstallListener listener : task.listeners) {
                listener.onPrepared(pendingList);
            }
        } else {
            SplitInstaller app = task;
            // Without an active timeout, a failed check schedules nothing further.
            if (app.timeoutActive) {
                Handler handler = app.handler;
                Runnable runnable = app.timeoutRunnable;
                long delay = app.delayMillis;
                handler.postDelayed(runnable, delay);
            }
        }
    }
}
