/*
 * Builds one batch of startup tasks by id through TaskFactory and hands it to a new TaskScheduler,
 * which is then started. Most ids are added unconditionally in a fixed order. Four are gated at
 * run time: one on FeatureFlags, one on CompatUtils accepting the application, one on ConfigGate
 * together with a BACKGROUND process state, and one on a positive DelayConfig count. The other
 * overrides describe this task to the launcher: not serial, priority 3, background type,
 * StartUpType.ALL, with its trigger taken from TriggerTypes.of(this).
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.AppContext;
import X.CompatUtils;
import X.ConfigGate;
import X.DelayConfig;
import X.FeatureFlags;
import X.LegoTask;
import X.ProcessStateManager;
import X.StartUpType;
import X.TaskFactory;
import X.TaskScheduler;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

public final class BackgroundTasksCreatorTask implements LegoTask {

    /**
     * The class has no instance fields, so this single shared instance carries no state between
     * runs.
     */
    public static final BackgroundTasksCreatorTask INSTANCE = new BackgroundTasksCreatorTask();

    /**
     * Appends whatever TaskFactory.create returns for taskId to the caller's raw list, so the
     * list's element type is not checked here.
     */
    public static void addTask(int taskId, ArrayList list) {
        list.add(TaskFactory.create(taskId));
    }

    @Override
    public final String key() {
        // Delegates so that both identity methods return the same literal.
        return keyString();
    }

    @Override
    public final String keyString() {
        return "BackgroundTasksCreatorTask";
    }

    @Override
    public final void run(Context context) {
        Application application = AppContext.application;
        // A fresh scheduler is made on every run, so this object carries no tasks over from an
        // earlier call.
        TaskScheduler taskScheduler = new TaskScheduler();
        ArrayList tasks = new ArrayList();
        // When the flag is off, task 19 is left out and the list starts at 48.
        if (FeatureFlags.isEnabled()) {
            tasks.add(TaskFactory.create(19));
        }
        // Entries reach addTasks in source order, and that order is not sorted by id (139 comes
        // before 138, and 134 before 127), so keep each line's position when editing.
        tasks.add(TaskFactory.create(48));
        tasks.add(TaskFactory.create(51));
        tasks.add(TaskFactory.create(54));
        tasks.add(TaskFactory.create(55));
        tasks.add(TaskFactory.create(57));
        tasks.add(TaskFactory.create(59));
        tasks.add(TaskFactory.create(63));
        tasks.add(TaskFactory.create(137));
        tasks.add(TaskFactory.create(139));
        tasks.add(TaskFactory.create(138));
        tasks.add(TaskFactory.create(64));
        tasks.add(TaskFactory.create(65));
        tasks.add(TaskFactory.create(66));
        tasks.add(TaskFactory.create(69));
        tasks.add(TaskFactory.create(70));
        tasks.add(TaskFactory.create(22));
        tasks.add(TaskFactory.create(74));
        tasks.add(TaskFactory.create(75));
        tasks.add(TaskFactory.create(76));
        tasks.add(TaskFactory.create(77));
        tasks.add(TaskFactory.create(78));
        tasks.add(TaskFactory.create(73));
        tasks.add(TaskFactory.create(80));
        tasks.add(TaskFactory.create(81));
        tasks.add(TaskFactory.create(83));
        tasks.add(TaskFactory.create(84));
        tasks.add(TaskFactory.create(86));
        tasks.add(TaskFactory.create(87));
        tasks.add(TaskFactory.create(88));
        tasks.add(TaskFactory.create(89));
        tasks.add(TaskFactory.create(90));
        tasks.add(TaskFactory.create(91));
        tasks.add(TaskFactory.create(103));
        tasks.add(TaskFactory.create(106));
        tasks.add(TaskFactory.create(107));
        tasks.add(TaskFactory.create(108));
        // Task 109 is added only when CompatUtils.checkApplication accepts the application read
        // from AppContext above, not the context argument.
        if (CompatUtils.checkApplication(application)) {
            tasks.add(TaskFactory.create(109));
        }
        tasks.add(TaskFactory.create(110));
        tasks.add(TaskFactory.create(111));
        tasks.add(TaskFactory.create(112));
        tasks.add(TaskFactory.create(113));
        tasks.add(TaskFactory.create(114));
        tasks.add(TaskFactory.create(115));
        tasks.add(TaskFactory.create(116));
        tasks.add(TaskFactory.create(117));
        tasks.add(TaskFactory.create(118));
        tasks.add(TaskFactory.create(119));
        tasks.add(TaskFactory.create(120));
        tasks.add(TaskFactory.create(121));
        tasks.add(TaskFactory.create(122));
        tasks.add(TaskFactory.create(123));
        tasks.add(TaskFactory.create(124));
        tasks.add(TaskFactory.create(125));
        tasks.add(TaskFactory.create(126));
        tasks.add(TaskFactory.create(134));
        tasks.add(TaskFactory.create(127));
        tasks.add(TaskFactory.create(129));
        tasks.add(TaskFactory.create(130));
        // Both conditions must hold, and && skips the process-state read whenever ConfigGate is
        // off.
        if (ConfigGate.isEnabled() && ProcessStateManager.currentState() == StartUpType.BACKGROUND) {
            tasks.add(TaskFactory.create(131));
        }
        tasks.add(TaskFactory.create(141));
        tasks.add(TaskFactory.create(140));
        // The value from delayCount is read as a Number. A count of 1 or more adds task 143, while
        // 0 or a negative count leaves it out.
        if (((Number) DelayConfig.delayCount.getValue()).intValue() > 0) {
            tasks.add(TaskFactory.create(143));
        }
        // Task 132 is always the last entry, whichever of the gates passed.
        tasks.add(TaskFactory.create(132));
        // Every task is registered before start is called, so the scheduler has the whole batch
        // before it begins.
        taskScheduler.addTasks(tasks);
        taskScheduler.start();
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
