/*
 * Wraps the controller's hide call as a Runnable for code that needs one.
 */
package app.core;

public final class HideRunnable implements Runnable {
    public final RetentionDialogController view;

    public HideRunnable(RetentionDialogController view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.hide();
    }
}
