/*
 * Only hash codes are kept, in a synchronized set that track and isTracked may use from any
 * thread, so two dialogs with the same hash code count as one.
 */
package app.core;

import android.app.Dialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The dialogs shown through CompatUtils.showDialogAndTag that are being tracked, by hash code.
 */
public final class DialogShowTracker {
    private static final Set<Integer> tracked = Collections.synchronizedSet(new HashSet<>());

    public static boolean isTracked(int hashCode) {
        return tracked.contains(hashCode);
    }

    public static void track(Dialog dialog) {
        tracked.add(dialog.hashCode());
    }
}
