/*
 * A Runnable that fetches the fragment's tabs controller and shows it under the "install_failure"
 * key with an empty string and fixed flags.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class InstallFailureReporter implements Runnable {
    public final MainRootFragment fragment;

    public InstallFailureReporter(MainRootFragment mainRootFragment) {
        this.fragment = mainRootFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainRootFragment mainRootFragment = this.fragment;
        PopupView tabsController = mainRootFragment.getTabsController();
        tabsController.showWithParams("install_failure", "", false, false, true);
    }
}
