package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class DismissListener2 implements DismissListener {
    public final MainRootFragment fragment;

    public DismissListener2(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        if (this.fragment.loggedIn) {
            this.fragment.notifyListeners();
        }
    }
}
