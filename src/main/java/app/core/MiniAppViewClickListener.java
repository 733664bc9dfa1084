/*
 * Click handler that only dismisses its dialog. It never reads dialog.listener, so no confirmation
 * follows.
 */
package app.core;

import android.view.View;

/**
 * The download guide dialog's close icon: closes the dialog without installing.
 */
public final class MiniAppViewClickListener implements View.OnClickListener {
    public final MiniAppDownloadDialog dialog;

    public MiniAppViewClickListener(MiniAppDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
