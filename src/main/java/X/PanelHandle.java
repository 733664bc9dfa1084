/*
 * Wraps the shown DialogFragment in a final field so the caller keeps a reference to it.
 */
package X;

import androidx.fragment.app.DialogFragment;

/**
 * Handle to a panel that was put on screen, returned to the caller that asked for it.
 */
public final class PanelHandle {
    public final DialogFragment panel;

    public PanelHandle(DialogFragment panel) {
        this.panel = panel;
    }
}
