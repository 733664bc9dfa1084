/*
 * Shows a compact one-tap login dialog. onCreateView inflates the layout. onViewCreated fills it
 * with region-dependent privacy text, agreement text, the saved avatar and handle, and routes
 * agreement and account-switch taps to authHelper. The view fields act as a lazy cache that
 * clearViews empties when the view is destroyed. On dismiss it logs a failure unless loginSuccess
 * is true, notifies and resets authHelper, and records a page track against the activity captured
 * at view creation.
 */
package com.ss.android.ugc.aweme.login.onetap

import X.AdLogEventIds
import X.ClickableSpanBinder
import X.FeedConfigProvider
import X.HostActivity
import X.ImageBinder
import X.AvatarView
import X.LoginEventLogger
import X.LoginInfoProvider
import com.ss.android.ugc.aweme.mini_account_impl.LoginPanelManager
import X.RegionProvider
import X.TrackerPage
import X.ViewInflater
import X.ViewRunnables

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.login.base.NativeLoginBaseDialog
import com.tiktok.lite.go.R

import java.lang.ref.WeakReference
import java.util.Locale

class TikTokOneTapLoginShortDialog : NativeLoginBaseDialog() {

    /**
     * Cached views, filled on first lookup in onViewCreated and set to null in clearViews so the
     * dialog holds no views after onDestroyView.
     */
    var privacyText: TuxTextView? = null
    var agreementText: TuxTextView? = null
    var avatarView: AvatarView? = null
    var handleText: TuxTextView? = null
    var switchAccountLayout: LinearLayout? = null

    /**
     * Held weakly so the dialog does not keep the activity alive; onDismiss skips tracking if it
     * has been collected.
     */
    var activityRef: WeakReference<HostActivity>? = null
    /**
     * Read in onDismiss: while false, every dismissal logs a fail event.
     */
    var loginSuccess = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewInflater.inflate(inflater, R.layout.qu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val privacyPrefix = AdLogEventIds.get(189)
        val privacySuffix = AdLogEventIds.get(188)

        // Views are looked up on first use and cached in their fields
        val privacyView = privacyText
            ?: this.view?.findViewById<TuxTextView>(R.id.cbu).also { privacyText = it }

        // The last argument picks the string by region. The region is upper-cased with
        // Locale.ROOT, so both "tr" and "TR" select esm, and any other region selects av9.
        ClickableSpanBinder.bind(
            privacyView,
            context,
            privacyPrefix,
            privacySuffix,
            if (RegionProvider.getRegion().uppercase(Locale.ROOT) == "TR") {
                R.string.esm
            } else {
                R.string.av9
            }
        )

        val agreementView = agreementText
            ?: this.view?.findViewById<TuxTextView>(R.id.cxh).also { agreementText = it }

        ClickableSpanBinder.bindSpan(
            agreementView,
            context as? HostActivity,
            R.string.d_s,
            R.string.d_t
        )

        // The non-null assertion throws if the lookup found no view. A tap forces privacy
        // selection through authHelper, and does nothing when authHelper is null.
        agreementView!!.setOnClickListener {
            authHelper?.forceSelectPrivacy()
        }

        val loginInfo = LoginInfoProvider.getLoginInfo()

        val avatar = avatarView
            ?: this.view?.findViewById<AvatarView>(R.id.anw).also { avatarView = it }

        ImageBinder.bind(
            avatar,
            loginInfo.avatar,
            -1,
            -1
        )

        // A handle of abc is shown as @abc.
        val displayHandle = "@${loginInfo.handle}"

        val handleView = handleText
            ?: this.view?.findViewById<TuxTextView>(R.id.dc0).also { handleText = it }

        handleView!!.text = displayHandle

        val switchView = switchAccountLayout
            ?: this.view?.findViewById<LinearLayout>(R.id.dbu).also { switchAccountLayout = it }

        // Both flags are passed as true; taps do nothing when authHelper is null.
        switchView!!.setOnClickListener {
            authHelper?.switchAccount(true, true)
        }

        activityRef = WeakReference(FeedConfigProvider.getInstance().currentActivity())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!loginSuccess) {
            LoginEventLogger.logEvent("tiktok", "fail")
        }
        // Posted to the main handler, so it runs after onDismiss returns rather than inline.
        mainHandler.post(ViewRunnables.dismissAction)
        authHelper?.notifyDismiss(this)
        authHelper?.reset()

        activityRef?.get()?.let { activity ->
            FeedConfigProvider.getInstance().track(
                TrackerPage.NATIVE_SAVE_LOGIN_DIALOG,
                activity
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views makes a recreated view look its children up again instead of
        // reusing stale ones.
        clearViews()
    }

    override fun clearViews() {
        super.clearViews()
        privacyText = null
        agreementText = null
        avatarView = null
        handleText = null
        switchAccountLayout = null
    }

    override fun getDialogType() = "tiktok_one_tap_login_short_dialog"

    override fun getLoginTypeCode() = 0

    /**
     * Showing and hiding the panel both go through the shared LoginPanelManager instance.
     */
    override fun showLoginPanel() {
        LoginPanelManager.getInstance().showPanel()
    }

    override fun hideLoginPanel() {
        LoginPanelManager.getInstance().hidePanel()
    }
}
