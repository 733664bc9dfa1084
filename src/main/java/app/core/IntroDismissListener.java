/*
 * The dismiss listener for one IntroPopup. It unhooks the popup's loading listener from its
 * tracker, stops the tracker, and clears the popup's dialog reference.
 */
package app.core;

import android.content.DialogInterface;

/**
 * When the intro popup closes, its listener leaves the tracker and the tracker stops.
 */
public final class IntroDismissListener implements DialogInterface.OnDismissListener {
    public final IntroPopup popup;

    public IntroDismissListener(IntroPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        popup.installTracker.listeners.remove(popup.loadingListener);
        popup.installTracker.stop();
        // Leaves the popup with no dialog once the dialog has closed.
        popup.dialog = null;
    }
}
