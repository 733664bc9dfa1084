/*
 * An abstract listener with two hooks; onStateChanged takes the state first, while onSlide takes
 * the view first.
 */
package common;

import android.view.View;

/** Listener of a TuxSheetBehavior: state changes and slide offsets (1 expanded, 0 collapsed, -1 hidden). */
public abstract class SheetCallback {
    public abstract void onStateChanged(int newState, View bottomSheet);

    public abstract void onSlide(View bottomSheet, float slideOffset);
}
