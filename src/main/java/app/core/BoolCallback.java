package app.core;

/**
 * Callback receiving a boolean value.
 */
public interface BoolCallback {
    /**
     * Only the new value is passed, not the previous one.
     */
    void onChanged(boolean value);
}
