/*
 * Ignores the clicked view and acts only on the ChoiceDialog fixed at construction. If dismiss
 * throws, onNegative is never invoked.
 */
package app.core;

import android.view.View;

public final class ChoiceDialogNegativeClickListener implements android.view.View.OnClickListener {

    public final ChoiceDialog dialog;

    /**
     * Closes the dialog first, then runs onNegative.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.onNegative.invoke();
    }

    public ChoiceDialogNegativeClickListener(final ChoiceDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
