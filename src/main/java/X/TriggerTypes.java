/*
 * Chooses the trigger with one switch over the task's type, one case per dedicated trigger.
 */
package X;

/** Derives a task's trigger from its type: MAIN and BACKGROUND tasks fire at application create. */
public final class TriggerTypes {
    public static TriggerType of(LegoTask task) {
        // A null type throws NullPointerException, as any switch over a null enum does.
        switch (task.type()) {
            case BOOT_FINISH:
                return TriggerType.TASK_BOOT_FINISH;
            case IDLE:
                return TriggerType.TASK_IDLE;
            case APP_BACKGROUND:
                return TriggerType.TASK_APP_BACKGROUND;
            case SPARSE:
                return TriggerType.TASK_SPARSE;
            case NOT_FEED:
                return TriggerType.TASK_NOT_FEED;
            default:
                // Every type without its own case lands here, not only MAIN and BACKGROUND.
                return TriggerType.TASK_APP_CREATE;
        }
    }
}
