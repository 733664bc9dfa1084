/*
 * The shape every start-up task must have. run receives a Context and returns nothing, and the
 * remaining getters only describe the task for whoever schedules it.
 */
package X;

import android.content.Context;

/**
 * A start-up task of the Lego graph. type() names the thread it runs on, triggerType() the moment
 * it is released, priority() its place among the tasks of one trigger (higher first).
 */
public interface LegoTask {
    String key();

    String keyString();

    int priority();

    void run(Context context);

    boolean serialExecute();

    /** Bit mask of the processes the task runs in: 1 is the main process, 1048575 every process. */
    int targetProcess();

    TaskType type();

    TriggerType triggerType();

    /**
     * A task that does not override this applies to StartUpType.ALL.
     */
    default StartUpType startUpType() {
        return StartUpType.ALL;
    }
}
