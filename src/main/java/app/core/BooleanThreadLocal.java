package app.core;

/** Per-thread boolean flag. Initial value is false. */
public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
    /**
     * Each thread sees false until it sets its own value.
     */
    @Override
    public final Boolean initialValue() {
        return Boolean.FALSE;
    }
}
