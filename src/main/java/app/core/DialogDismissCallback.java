/*
 * When the app goes to the background while ConsentDialog's static dialog is showing, this reports
 * it through ConsentEventReporter; going to the foreground does nothing.
 */
package app.core;

import android.app.Dialog;

public final class DialogDismissCallback implements AppBackgroundListener {
    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        Dialog dialog = ConsentDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            ConsentEventReporter.reportBackground();
        }
    }
}
