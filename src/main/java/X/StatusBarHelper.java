/*
 * Collects window flags for one activity and adds them to its window in one step. of() wraps the
 * activity, addFlag ORs flags in, and commit() applies them.
 */
package X;

import android.app.Activity;

/**
 * Changes an activity's window for its status bar: flags are collected with addFlag and the
 * params, and applied together by commit().
 */
public final class StatusBarHelper {
    public static final class Params {
        public boolean showStatusBar = true;
    }

    public final Activity activity;
    public final Params params = new Params();
    private int flags;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper of(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper addFlag(int flag) {
        // Bitwise OR, so adding the same flag twice changes nothing.
        flags |= flag;
        return this;
    }

    public void commit() {
        int add = flags;
        // The hide flag is decided only at commit time, so a change to params made after addFlag
        // still counts.
        if (!params.showStatusBar) {
            add |= WindowFlags.FLAG_HIDE_STATUS_BAR;
        }
        // addFlags only sets bits, so flags already on the window stay set.
        activity.getWindow().addFlags(add);
    }
}
