/*
 * Dismiss callback for a MainRootFragment. On dismiss it notifies the fragment's listeners, but
 * only while the fragment's loggedIn flag is set.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class MainRootDismissListener implements DismissListener {
    public final MainRootFragment fragment;

    public MainRootDismissListener(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        if (this.fragment.loggedIn) {
            this.fragment.notifyListeners();
        }
    }
}
