/*
 * Ignores the clicked view and acts only on the ChoiceDialog fixed at construction. If dismiss
 * throws, onPositive is never invoked.
 */
package app.core;

import android.view.View;

public final class ChoiceDialogPositiveClickListener implements android.view.View.OnClickListener {

    public final ChoiceDialog dialog;

    /**
     * Closes the dialog first, then runs onPositive.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.onPositive.invoke();
    }

    public ChoiceDialogPositiveClickListener(final ChoiceDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
