/*
 * A dialog click callback holding an activity. Any click it receives finishes that activity,
 * whichever button was pressed.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The negative button of a dialog that an activity exists only to show: closes that activity.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public NegativeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
