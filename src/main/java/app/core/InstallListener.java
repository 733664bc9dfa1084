/*
 * A StateChecker whose answers are worked out on every call from the full app module and the
 * fragment, with nothing cached.
 */
package app.core;

import com.talnenia.musically.go.feed.detail.FeedDetailFragment;

/**
 * The detail page's install bar state (IndexedDeferredAction body 2, as the home root's MainRootAuthGuard):
 * enabled once the full app is ready; active while the page's guide may show (not hidden for a ready
 * install, and a download runs or the user is logged in).
 */
public final class InstallListener implements StateChecker {
    public final FeedDetailFragment fragment;

    public InstallListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return FullAppModule.getInstance().isReady();
    }

    @Override
    public boolean isActive() {
        // If the page is visible, the result is false and nothing else is read. The module is
        // checked only when canShow is false, and it is passed to InstallUnderwayChecker as a
        // ModuleRequest.
        return !fragment.getPageVisible() && (fragment.canShow || InstallUnderwayChecker.check(FullAppModule.getInstance()));
    }
}
