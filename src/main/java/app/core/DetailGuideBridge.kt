/*
 * Adapts a FeedDetailFragment to AnalyticsSession. Progress comes from the fragment's zoom pair,
 * listeners live in its zoomListeners list, the banner is its popupView, and install state comes
 * from FullAppModule. startInstall sets pageVisible and canShow in opposite ways depending on
 * whether an install is already running, then notifies the listeners.
 */
package app.core

import com.talnenia.musically.go.feed.detail.FeedDetailFragment

/**
 * The detail page's full-app download guide (its AnalyticsSession ability, as DownloadGuideBridge is
 * the home root's): the page's install progress, whether the guide shows, and starting the install.
 * An install asked for here is started at once (no download dialog on the detail page).
 */
class DetailGuideBridge(val fragment: FeedDetailFragment) : AnalyticsSession {
    override fun getProgressRange(): Pair<Float?, Float?> = Pair(fragment.currentZoom, fragment.maxZoom)

    override fun shouldShowGuide(): Boolean {
        // pageVisible takes precedence: with both flags true the guide stays hidden, and with both
        // false the answer depends on whether an install is underway.
        if (fragment.pageVisible) return false
        if (fragment.canShow) return true
        return InstallUnderwayChecker.check(FullAppModule.get())
    }

    override fun removeListener(listener: ProgressListener) {
        fragment.zoomListeners.remove(listener)
    }

    override fun addListener(listener: ProgressListener) {
        // Keeps each listener in the list at most once.
        if (!fragment.zoomListeners.contains(listener)) {
            fragment.zoomListeners.add(listener)
        }
    }

    override fun showBanner(action: Function0<Unit>) {
        fragment.applyZoomConfig()
        fragment.popupView.setPanel(action)
    }

    override fun hideBanner() {
        fragment.popupView.hide()
    }

    override fun isIdle(): Boolean = FullAppModule.get().state == ModuleState.IDLE

    override fun isInstalling(): Boolean = FullAppModule.get().isRunning()

    override fun startInstall(source: String?, showLoading: Boolean): Boolean {
        // While an install runs, the guide is hidden and the in-app push shown instead.
        if (FullAppModule.get().isRunning()) {
            // With no activity this returns false before touching any fragment state.
            val activity = fragment.activity ?: return false
            fragment.pageVisible = true
            fragment.canShow = false
            fragment.notifyZoomListeners()
            fragment.popupView.hide()
            // By this point the flags have changed and the popup is hidden, so a missing decor
            // view returns false with that state already applied.
            val decor = activity.window?.decorView ?: return false
            InAppPushUxServiceProvider.getService()
                .show(activity, decor, true, true, fragment.contextHolder.getMobData("enter_from"), InAppPushReporter(activity))
            return true
        }
        InitState.initialized = true
        if (showLoading) fragment.popupView.showPopup()
        fragment.pageVisible = false
        fragment.canShow = true
        fragment.notifyZoomListeners()
        // Tagged "manual_install" with the caller's source, so this install can be told apart in
        // its retry info.
        FullAppModule.get().install(fragment.activity, TaskRetryInfo().apply {
            name = "manual_install"
            tag = source
        })
        fragment.updateVisibility()
        return true
    }
}
