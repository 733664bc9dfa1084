/*
 * Click handler tied to a MiniAppDownloadDialog and a TextView. A click always dismisses the
 * dialog first, so it closes even when no listener is set.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * The download guide dialog's download button: closes the dialog and confirms the install.
 */
public final class MiniAppTextClickListener implements View.OnClickListener {
    public final MiniAppDownloadDialog dialog;
    public final TextView button;

    public MiniAppTextClickListener(MiniAppDownloadDialog dialog, TextView button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The listener is read at click time. A listener set any time before the click is used,
        // and a null one just skips the confirmation.
        DownloadActionListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
