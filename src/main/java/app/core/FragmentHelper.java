/*
 * Holds one FragmentActivity reference, fixed at construction, for code that needs the host
 * activity.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity whose fragment manager hosts a tagged fragment.
 */
public final class FragmentHelper {
    public final FragmentActivity activity;

    public FragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
