/*
 * Singleton observer that records whether the app is visible each time the observed Boolean
 * changes.
 */
package X;

import androidx.lifecycle.Observer;

/**
 * Follows the app's foreground/background switches for the process.
 */
public final class ProcessEventHandler implements Observer<Boolean> {
    public static final ProcessEventHandler INSTANCE = new ProcessEventHandler();
    public volatile boolean visible;

    @Override
    public void onChanged(Boolean isVisible) {
        // A null value counts as not visible, since TRUE.equals(null) is false.
        visible = Boolean.TRUE.equals(isVisible);
    }
}
