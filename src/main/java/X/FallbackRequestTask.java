/*
 * Answers the LegoTask contract with fixed values: key and keyString both return the class name,
 * and the task is a non-serial background task with priority 0 and target process 1. Its trigger
 * type is taken from TriggerTypes for this instance.
 */
package X;

import android.content.Context;

/**
 * The full AB common request queued after a failed diff request. The first commit has no body for
 * it (FetchABTestCommonRequest picks the diff form again while the diff setting is on), so it runs nothing.
 */
public final class FallbackRequestTask implements LegoTask {
    @Override
    public String key() {
        return keyString();
    }

    @Override
    public String keyString() {
        return "FallbackRequestTask";
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public void run(Context context) {
    }

    @Override
    public boolean serialExecute() {
        return false;
    }

    @Override
    public int targetProcess() {
        return 1;
    }

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public TriggerType triggerType() {
        return TriggerTypes.of(this);
    }
}
