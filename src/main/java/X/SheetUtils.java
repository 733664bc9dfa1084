/*
 * dismiss climbs a fragment's parent chain to find the dialog that hosts it.
 */
package X;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Closes the sheet (dialog fragment) a content fragment is shown in.
 */
public final class SheetUtils {
    private SheetUtils() {
    }

    public static void dismiss(Fragment fragment, DismissReason reason) {
        // The fragment itself is checked first. Only the nearest DialogFragment is dismissed, and
        // when none is found nothing happens.
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismiss();
                return;
            }
        }
    }
}
