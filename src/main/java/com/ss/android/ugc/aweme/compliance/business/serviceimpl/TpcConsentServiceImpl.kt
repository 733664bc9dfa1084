/*
 * Manages the stored state of a consent flow and the dialog that collects it, with region-based
 * decisions. Persistent flags live in the key-value store ConsentStore.keva: acceptConsent sets
 * the accepted and passed flags and then notifies the listeners held in ConsentStore.listeners,
 * while resetConsent clears those flags. Most methods call ConsentManager.instance() first and
 * discard the result, so it has run before ConsentStore or ConsentManager.hasPassedConsent is
 * used. Region codes are uppercased with Locale.ROOT before comparison, so "hu" and "HU" are
 * treated the same.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl

import app.core.AppHolder as AppContextHolder
import X.BlockArrayLoader
import X.ConsentDialogController
import X.ConsentListener
import X.ConsentManager
import X.ConsentStore
import androidx.fragment.app.FragmentActivity as FragmentActivity2
import X.IntentHelper
import kotlin.Lazy
import X.Region
import app.core.RegionHelper
import X.ServiceRegistry
import X.TextCodec
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.keva.Keva
import com.bytedance.router.monitor.RouterPageMonitor
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService
import com.ss.android.ugc.aweme.compliance.common.ui.ComplianceConsentDialogActivity
import java.util.Locale

class TpcConsentServiceImpl : ITpcConsentService {
    // Lambda-table initializer (SharedLambdas.get(153)) that nothing pins down; the field is never read.
    @JvmField
    val lazyDependency: Lazy<Any?> = lazy { null }

    companion object {
        @JvmStatic
        fun getInstance(): ITpcConsentService {
            val service = ServiceRegistry.getService(ITpcConsentService::class.java, false)
            if (service != null) {
                return service as ITpcConsentService
            }
            if (ServiceRegistry.tpcConsentService == null) {
                synchronized(ITpcConsentService::class.java) {
                    if (ServiceRegistry.tpcConsentService == null) {
                        ServiceRegistry.tpcConsentService = TpcConsentServiceImpl()
                    }
                }
            }
            return ServiceRegistry.tpcConsentService
        }
    }

    /**
     * Only resetConsent sets this flag back to false.
     */
    override fun markUserLoggedIn() {
        ConsentStore.keva.storeBoolean("user_logged_in_atleast_once", true)
    }

    /**
     * Returns true only in region HU, meaning the request was handled here. If consent has already
     * passed, the callback gets true synchronously. Otherwise the dialog receives the callback and
     * the caller's cancelable value. Outside HU the callback is never invoked, so the caller must
     * run its own flow.
     */
    override fun requestConsent(activity: FragmentActivity2, cancelable: Boolean, callback: (Boolean) -> Unit): Boolean {
        if (RegionHelper.getRegion().uppercase(Locale.ROOT) == "HU") {
            ConsentManager.instance()
            if (ConsentManager.hasPassedConsent()) {
                callback.invoke(true)
            } else {
                ConsentDialogController().show(activity, false, cancelable, true, callback)
            }
            return true
        }
        return false
    }

    /**
     * A pending dialog is left alone when the activity is ComplianceConsentDialogActivity itself.
     * The dialog is marked not showing before its handle is cancelled and its callback is told
     * false. Both references are then cleared, so the callback cannot fire a second time.
     */
    override fun dismissPendingConsent(activity: FragmentActivity2) {
        ConsentManager.instance()
        val dialog = ConsentStore.pendingDialog
        if (dialog != null && dialog.isShowing && activity !is ComplianceConsentDialogActivity) {
            dialog.isShowing = false
            dialog.cancelHandle?.cancel()
            dialog.callback?.invoke(false)
            dialog.callback = null
            dialog.cancelHandle = null
        }
    }

    /**
     * The flags and reason 1 are written before any listener runs, so a listener that reads the
     * store sees the accepted state.
     */
    override fun acceptConsent() {
        ConsentManager.instance()
        val keva: Keva = ConsentStore.keva
        keva.storeBoolean("is_consent_accepted", true)
        keva.storeBoolean("have_passed_consent", true)
        keva.storeInt("consent_reason", 1)
        for (consentListener in ConsentStore.listeners) {
            consentListener.onConsentAccepted()
        }
    }

    override fun removeConsentListener(consentListener: ConsentListener) {
        ConsentManager.instance()
        ConsentStore.listeners.remove(consentListener)
    }

    /**
     * Unlike the other state changes in this class, this one does not go through keva.
     */
    override fun markConsentPending() {
        ConsentStore.consentPending = true
    }

    override fun showConsentDialog(activity: Activity, loader: BlockArrayLoader) {
        ConsentManager.instance()
        ConsentStore.showConsentDialog(activity, loader)
    }

    override fun isHungaryRegion(): Boolean {
        return RegionHelper.getRegion().uppercase(Locale.ROOT) == "HU"
    }

    override fun addConsentListener(consentListener: ConsentListener) {
        ConsentManager.instance()
        ConsentStore.listeners.add(consentListener)
    }

    /**
     * Returns true only when consent has not passed and no user is logged in. A missing account
     * service counts as logged out. For example, not passed with a null service gives true, while
     * not passed with a logged-in user gives false.
     */
    override fun needsConsent(): Boolean {
        ConsentManager.instance()
        if (!ConsentManager.hasPassedConsent()) {
            val accountService = ServiceRegistry.getService(IAccountService::class.java, false, 14) as IAccountService?
            if (accountService == null || !accountService.isLogin()) {
                return true
            }
        }
        return false
    }

    override fun decodeText(str: String): String {
        return TextCodec.decode(str)
    }

    /**
     * The activity is started from the application context. The router monitor and IntentHelper
     * are told about the intent before the start.
     */
    override fun openConsentActivity() {
        ConsentManager.instance()
        try {
            val context: ContextWrapper = AppContextHolder.application
            val application: Application = AppContextHolder.application
            val intent = Intent(application, ComplianceConsentDialogActivity::class.java)
            intent.setFlags(805306368)
            RouterPageMonitor.INSTANCE.dispatcher.dispatchActivityOpReached(context, intent, "Context_startActivity_1")
            IntentHelper.onStartActivity(intent, context)
            // The start is reported to Helios, which may intercept it
            val hook = HeliosApiHook()
            val args = arrayOf<Any>(intent)
            val extraInfo = ExtraInfo(false, "(Landroid/content/Intent;)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOmnbo/C1TNahjga4ycgRyXuKk15LvnOSGyW8aahisl9q6vq1pI8slBer3SPEw==")
            // When the hook intercepts the call, postInvoke is reported with false and the
            // activity is not started. Otherwise the activity starts and postInvoke gets true.
            if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void", extraInfo).intercept) {
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, false)
                return
            }
            context.startActivity(intent)
            hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, true)
        } catch (unused: NullPointerException) {
            // No application context available yet
        }
    }

    /**
     * Clears the login, accepted and passed flags and records the caller's reason. Unlike
     * acceptConsent, it notifies no listeners.
     */
    override fun resetConsent(reason: Int) {
        ConsentManager.instance()
        val keva: Keva = ConsentStore.keva
        keva.storeBoolean("user_logged_in_atleast_once", false)
        keva.storeBoolean("is_consent_accepted", false)
        keva.storeBoolean("have_passed_consent", false)
        keva.storeInt("consent_reason", reason)
    }

    /**
     * Checks run in this order: US, then membership in ConsentStore.euRegions, then KR, with ROW
     * as the fallback. For example, "kr" becomes "KR" and maps to Region.KR, while a code outside
     * all three checks maps to ROW.
     */
    override fun getRegion(): Region {
        val region = RegionHelper.getRegion().uppercase(Locale.ROOT)
        if (region == "US") {
            return Region.US
        }
        if (ConsentStore.euRegions.contains(region)) {
            return Region.EU
        }
        if (region == "KR") {
            return Region.KR
        }
        return Region.ROW
    }

    override fun hasPassedConsent(): Boolean {
        ConsentManager.instance()
        return ConsentManager.hasPassedConsent()
    }
}
