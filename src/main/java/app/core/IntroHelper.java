/*
 * Keeps the activity fixed and the current popup in a mutable field, which is null until one is
 * set.
 */
package app.core;

import android.app.Activity;

/**
 * Holds the main activity's intro popup (the loading popup of a shortcut feature): one at a time.
 */
public final class IntroHelper {
    public final Activity activity;
    public IntroPopup popup;

    public IntroHelper(Activity activity) {
        this.activity = activity;
    }
}
