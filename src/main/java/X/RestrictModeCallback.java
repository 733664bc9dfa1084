/*
 * One method, onSuccess, is called when a check has completed.
 */
package X;

/**
 * Told when a restricted-mode check finished.
 */
public interface RestrictModeCallback {
    void onSuccess();
}
