/*
 * Task manager used when no other TaskManagerCenter is registered. startTasks launches
 * StartTasksBlock on a new IO-dispatcher scope and returns at once. initController creates a
 * TaskController only when enabled is set and none exists yet, and stopTasks stops that controller
 * while it is running. The tasks view model is created on the first getTasksViewModel call.
 */
package com.ss.android.ugc.aweme.incentive;

import X.ControllerFactory;
import X.CoroutineLauncher;
import X.CoroutineScopeFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.ServiceRegistry;
import X.StartTasksBlock;
import X.TaskController;

import com.ss.android.ugc.aweme.incentive.viewmodel.TasksViewModel;
import com.ss.android.ugc.incentive.core.task.TaskManagerCenter;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

public final class LiteTaskManagerCenter
        implements TaskManagerCenter {
    /**
     * Null until initController runs with enabled set. stopTasks does nothing while it is null.
     */
    public TaskController taskController;
    /**
     * Gate checked by initController. While it is false, no controller is created.
     */
    public boolean enabled;
    public boolean started;

    // Prefers a registered implementation, otherwise lazily creates a shared local one.
    public static TaskManagerCenter getInstance() {
        Object service = ServiceRegistry.getService(TaskManagerCenter.class, false);
        if (service != null) {
            return (TaskManagerCenter) service;
        }
        if (ServiceRegistry.taskManagerCenter == null) {
            synchronized (TaskManagerCenter.class) {
                // The second check inside the lock keeps two threads that both saw null from each
                // creating an instance.
                if (ServiceRegistry.taskManagerCenter == null) {
                    ServiceRegistry.taskManagerCenter = new LiteTaskManagerCenter();
                }
            }
        }
        // The cast requires the shared slot to hold this class.
        return (LiteTaskManagerCenter) ServiceRegistry.taskManagerCenter;
    }

    public List<? extends Object> tasks = new ArrayList<>();

    public final Lazy tasksViewModel;

    {
        // Kotlin's lazy defaults to synchronized mode, so concurrent first calls share one
        // TasksViewModel.
        tasksViewModel = LazyKt.lazy(TasksViewModel::new);
    }


    public LiteTaskManagerCenter() {
    }

    public final TasksViewModel getTasksViewModel() {
        return (TasksViewModel) tasksViewModel.getValue();
    }

    @Override
    public final void startTasks() {
        CoroutineLauncher.launch(CoroutineScopeFactory.createScope(Dispatchers.getIO()), null, null, new StartTasksBlock(this, null), 3);
    }

    @Override
    public final void initController() {
        // Calling this again after a controller exists keeps the existing one.
        if (this.enabled && this.taskController == null) {
            this.taskController = ControllerFactory.create();
        }
    }


    @Override
    public final void processTasks() {
        for (Object task : this.tasks) {
        }
    }

    @Override
    public final void stopTasks() {
        TaskController controller = this.taskController;
        // Only a running controller is stopped. The field keeps its value afterwards, so
        // initController will not replace it.
        if (controller != null && controller.isRunning()) {
            TaskController runningController = this.taskController;
            if (runningController != null) {
                runningController.stop();
            }
        }
    }

    @Override
    public final String getTag() {
        return "";
    }

    @Override
    public final String getName() {
        return "";
    }
}
