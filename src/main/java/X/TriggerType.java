/*
 * Seven constants; TriggerTypes.of produces every one except INFLATE.
 */
package X;

/** The moment a LegoTask is released by the Lego graph. */
public enum TriggerType {
    TASK_APP_CREATE,
    TASK_BOOT_FINISH,
    TASK_IDLE,
    TASK_APP_BACKGROUND,
    TASK_SPARSE,
    TASK_NOT_FEED,
    INFLATE
}
