/*
 * A click handler that hides the retention dialog controller whenever the bound view is tapped,
 * ignoring which view was clicked.
 */
package app.core;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final RetentionDialogController view;

    public HideClickListener(RetentionDialogController view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.view.hide();
    }
}
