package app.core;

/**
 * Delay class of a scheduled task.
 *
 * @property value numeric code of the level
 */
public enum DelayLevel {
    DEFAULT(0),
    NORMAL_DELAY(1),
    RUNTIME_DELAY(2),
    PRIORITY(3),
    NOT_REACHED(4);

    /**
     * Codes 0 to 4 follow declaration order; keep them when reordering.
     */
    public final int value;

    private DelayLevel(int value) {
        this.value = value;
    }
}
