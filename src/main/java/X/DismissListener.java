package X;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the activity that hosts a dialog once the dialog goes away. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
