/*
 * onShow sets a shared flag on the account state holder, which is created on first use.
 */
package X;

import android.app.Activity;
import android.content.DialogInterface;

/** Marks the logged-out dialog as on screen once its activity shows it. */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;

    public ShowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The flag is set whichever dialog is shown. getValue on the Kotlin Lazy creates the
        // holder on first access if it does not exist yet.
        AccountStateHolder.lazyInstance.getValue().dialogShowing.set(true);
    }
}
