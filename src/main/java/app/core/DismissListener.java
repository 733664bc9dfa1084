package app.core;

/**
 * Callback interface for when a modal or different view dismisses.
 */
public interface DismissListener {
    /**
     * Takes no arguments, so the callback cannot tell which view was dismissed.
     */
    void onDismiss();
}
