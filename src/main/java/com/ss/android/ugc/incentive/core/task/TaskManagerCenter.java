/*
 * Besides the task steps, implementations report two separate strings, a tag and a name.
 */
package com.ss.android.ugc.incentive.core.task;

/**
 * Runs the incentive tasks: a controller is created once, tasks are started, processed and
 * stopped through it.
 */
public interface TaskManagerCenter {
    void startTasks();

    void initController();

    void processTasks();

    void stopTasks();

    String getTag();

    String getName();
}
