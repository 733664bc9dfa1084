/*
 * Seven task stages; the declaration order fixes each constant's ordinal.
 */
package X;

/** The thread and stage a LegoTask runs on. MAIN runs on the main thread, the others off it. */
public enum TaskType {
    MAIN,
    BACKGROUND,
    BOOT_FINISH,
    IDLE,
    APP_BACKGROUND,
    SPARSE,
    NOT_FEED
}
