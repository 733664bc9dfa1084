/*
 * Exposes a MainRootFragment to the download-guide flow through AnalyticsSession, reading and
 * writing the fragment's installReady and loggedIn flags, its progress listener list and its tabs
 * controller. startInstall takes one of three paths. If the full-app module is already running, it
 * hands off to an in-app push. If DownloadGuidePolicy allows, it shows a download dialog.
 * Otherwise it starts installManually. After every flag change it calls notifyListeners, so
 * registered progress listeners see the new state.
 */
package app.core

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment

class DownloadGuideBridge(val fragment: MainRootFragment) : AnalyticsSession {
    override fun getProgressRange(): Pair<Float?, Float?> = Pair(
        fragment.offsetX,
        fragment.offsetY
    )

    /**
     * installReady is checked first and takes priority over loggedIn. When neither is set, the
     * answer comes from InstallUnderwayChecker for the full-app module.
     */
    override fun shouldShowGuide(): Boolean {
        if (fragment.installReady) return false
        if (fragment.loggedIn) return true
        return InstallUnderwayChecker.check(FullAppModule.get())
    }

    override fun removeListener(listener: ProgressListener) {
        fragment.progressListeners.remove(listener)
    }

    override fun addListener(listener: ProgressListener) {
        // Skips a listener that is already in the list, so each listener appears in it at most
        // once.
        if (!fragment.progressListeners.contains(listener)) {
            fragment.progressListeners.add(listener)
        }
    }

    override fun showBanner(action: Function0<Unit>) {
        fragment.applyGlobalFraction()
        fragment.getTabsController().setPanel(action)
    }

    override fun hideBanner() {
        fragment.getTabsController().hide()
    }

    override fun isIdle(): Boolean = FullAppModule.get().state == ModuleState.IDLE

    override fun isInstalling(): Boolean = FullAppModule.get().isRunning()

    override fun startInstall(source: String?, showLoading: Boolean): Boolean {
        if (FullAppModule.get().isRunning()) {
            // With no activity, this returns false before any flag changes. A missing decor view
            // returns false after the flags are already set and the panel is hidden.
            val activity = fragment.getActivity() ?: return false
            fragment.installReady = true
            fragment.loggedIn = false
            fragment.notifyListeners()
            fragment.getTabsController().hide()
            val decor = activity.getWindow()?.decorView ?: return false
            InAppPushUxServiceProvider.getService()
                .show(activity, decor, true, true, fragment.getCurrentTabName(), InAppPushReporter(activity))
            return true
        }
        InitState.initialized = true
        val actionItem = FullAppModule.get()
        if (showLoading) fragment.getTabsController().showPopup()

        // When the policy allows, this branch returns true even if there is no top activity or the
        // hook intercepts the dialog. The install is not started here; the dialog's DeferredAction
        // gets the module, the source and showLoading.
        if (DownloadGuidePolicy.shouldShow(source)) {
            val activity = ActivityStack.getTopActivity()
            if (activity != null) {
                val dialog = MiniAppDownloadDialog(activity)
                dialog.listener = DeferredAction(this, actionItem, source, showLoading)
                val hook = HeliosApiHook()
                val args = arrayOfNulls<Any>(0)
                val info = ExtraInfo(
                    false, "()V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpuv4Z/JSPdoOL60/cLVzooEDTcDX3j0PaY="
                )
                // The dialog is shown only if the hook does not intercept. postInvoke then
                // receives true after the dialog is shown, or false when it was intercepted.
                if (!hook.preInvoke(
                        300000,
                        "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show", dialog,
                        args, "void", info
                    ).intercept
                ) {
                    dialog.show()
                    hook.postInvoke(
                        null, 300000,
                        "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show",
                        dialog, args, info, true
                    )
                    return true
                }
                hook.postInvoke(
                    null, 300000,
                    "com/ss/android/ugc/aweme/minilite/homepage/plugin/widget/GPDownloadGuideDialog", "show", dialog,
                    args, info, false
                )
            }
            return true
        }

        installManually(actionItem, source, showLoading)
        return true
    }

    fun installManually(actionItem: FullAppModule, source: String?, showLoading: Boolean) {
        fragment.installReady = false
        fragment.loggedIn = true
        fragment.notifyListeners()
        actionItem.install(fragment.getActivity(), TaskRetryInfo().apply {
            name = "manual_install"
            tag = source
        })
        if (showLoading) {
            val event = if (source == "back_press") "tap_exit_app" else "manual_click"
            fragment.getTabsController().showWithParams(
                event, source,
                if (!InstallUnderwayChecker.check(FullAppModule.get())) !FullAppModule.get().isRunning() else false,
                true, true
            )
        }
    }
}
