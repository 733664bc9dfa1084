/*
 * As a dismiss listener it finishes the activity given at construction; as a click listener it
 * finishes the view's own activity; both paths end in close.
 */
package X;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the activity that hosts a dialog once the dialog goes away; INSTANCE, as a button's
 * click listener, closes the activity that shows the button.
 */
public final class DismissListener implements DialogInterface.OnDismissListener, View.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener(null);

    public final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        close(activity);
    }

    @Override
    public void onClick(View view) {
        // A context that is not an Activity, such as a wrapper, makes the click do nothing.
        if (view.getContext() instanceof Activity) {
            close((Activity) view.getContext());
        }
    }

    private static void close(Activity activity) {
        // Skipping an activity that is already finishing avoids a second finish; the zero
        // transition removes the exit animation.
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
