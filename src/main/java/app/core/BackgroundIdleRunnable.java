/*
 * Moves the app into its background state after an activity pause and a 30 second quiet period.
 * BackgroundMonitor posts this runnable on its main-thread handler, and a resume removes it. The
 * runnable clears the static BackgroundMonitor.isActive flag that it shares with that monitor.
 * When the owner has a listener, it also stops network work and records when the app went to the
 * background.
 */
package app.core;

import com.bytedance.common.utility.collection.WeakHandler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class BackgroundIdleRunnable implements Runnable {
    public final BackgroundMonitor owner;

    public BackgroundIdleRunnable(BackgroundMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void run() {
        // Checking and then clearing the flag lets this work run at most once in each foreground
        // period. Another run does nothing until onActivityResumed sets the flag again.
        if (BackgroundMonitor.isActive) {
            BackgroundMonitor.isActive = false;
            
            if (this.owner.listener != null) {
                List<RequestTask2> routeConfigTasks = RouteSelectionManager.getInstance().listeners;
                
                for (RequestTask2 task : routeConfigTasks) {
                    task.getClass();
                    AtomicBoolean isActive = task.active;
                    // Only tasks still marked active are cancelled. Their pending handler messages
                    // (what 0, keyed by the task object) are removed so no queued step fires
                    // afterwards.
                    if (isActive.get()) {
                        task.cancelled.set(true);
                        NetworkStackState.instance.getClass();
                        WeakHandler handler = task.handler;
                        handler.removeMessages(0, task);
                    }
                }

                PreConnectManager preConnectManager = PreConnectManager.getInstance();
                Runnable task = preConnectManager.refreshTask;
                // If no refresh task was ever created, there is nothing to cancel on the NETWORK
                // executor.
                if (task != null) {
                    TaskExecutor executor = TaskExecutor.getExecutor(TaskType.NETWORK);
                    executor.cancel(task);
                }

                AtomicBoolean networkReconfigActive = QuicNetworkConfig.getInstance().settings.reconfigActive;
                
                networkReconfigActive.set(false);

                AppNetworkMonitor.foreground = false;
                AtomicLong resumeCount = AppNetworkMonitor.resumeCount;
                // The field receives the epoch time in milliseconds at the moment of going to the
                // background.
                resumeCount.set(System.currentTimeMillis());
            }
        }
    }
}
