/*
 * Activity hosting one switch that turns biometric unlock on or off for an entrance. Each onResume
 * reads the stored toggle for the current account into viewModel.toggleStatus. Two observers react
 * to it: one mirrors it on the switch, and the other finishes a pending enable. Turning the switch
 * on only sets unlockPending and opens the biometric check with request code 19; the toggle is
 * saved once toggleStatus next reports true. Turning it off saves at once. Every change, as well
 * as leaving the screen, is logged with AppLogEventLogger.
 */
package com.ss.android.ugc.aweme.compliance.business.activitycenter.bimetricslock.toggle.ui

import X.ActivityResultHelper
import X.BaseLegacyActivity
import X.BiometricResult
import X.ContextWrapperHelper
import X.DebugFlags
import X.AppLogEventLogger
import X.ChainedEventParams
import X.HeaderView
import X.ImmersionHelper
import X.NavActionBuilder
import X.NavActionList
import X.NavBar
import X.NavTitle
import X.ServiceRegistry
import X.SavedStateHelper
import X.SplitCompatSwitch
import X.SwitchAccessory
import X.ToastBuilder
import X.ToggleReader

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.system.TuxImmersionBar
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.tiktok.lite.go.R

class ACEntranceUnlockToggleSettingActivity : BaseLegacyActivity() {
    /**
     * If the home page service says to skip wrapping, the raw context is used; any exception from
     * that check is ignored, and the code falls through to wrapping. Otherwise the wrapped context
     * reaches super before SplitCompat is installed on it, and the delay transaction is committed
     * last.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (throwable: Throwable) {
        }

        ContextWrapperHelper.wrap(newBase).let {
            super.attachBaseContext(it)
            if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
                try {
                    SplitCompat.installActivity(it)
                } catch (throwable: Throwable) {
                }
            } else
                SplitCompat.install(it)
            Lego.DelayTransaction.INSTANCE.commit()
        }
    }

    /**
     * Only request code 19, the one passed to openBiometricAu below, goes to ActivityResultHelper;
     * super still receives every result, including that one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the biometric verification screen
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * SplitCompat is reinstalled before super handles the change, and the context wrapper is
     * refreshed after it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (throwable: Throwable) {
            }
        } else
            SplitCompat.install(this)

        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    val viewModel: ACEntranceUnlockToggleSettingViewModel by lazy {
        ACEntranceUnlockToggleSettingViewModel()
    }

    /**
     * Lazy lookups must not be read before setContentView, because a null found earlier would be
     * cached for good.
     */
    private val titleBar: NavBar? by lazy { findViewById<NavBar>(R.id.title_bar) }
    private val header: HeaderView? by lazy { findViewById<HeaderView>(R.id.header) }

    /**
     * Set when the user turns the switch on and cleared once toggleStatus reports true; it is a
     * plain field, so it is not kept across recreation.
     */
    var unlockPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        // The theme is set before super.onCreate and setContentView, so the inflated views pick it
        // up.
        setTheme(R.style.hd)

        super.onCreate(savedInstanceState)

        TuxImmersionBar(
            this,
            ImmersionHelper.of(this)
        ).apply {
            // Dark status bar icons, with the status and navigation bars coloured from the
            // R.attr.rt theme attribute.
            statusBarDarkFont(true)
            statusBarColor(R.attr.rt)
            navigationBarColor(R.attr.rt)
            init()
        }

        setContentView(R.layout.a57)

        titleBar?.apply {
            setNavActions(NavActionList().apply {
                actions(NavActionBuilder().apply {
                    useIconStyle()
                    iconRes = 2131100481
                    autoMirror = true
                    setClickListener { finish() }
                })
                title = NavTitle().apply {
                    text = getString(R.string.c4a)
                }
            })
            forceTintDark(false)
            setNavBackground(0)
        }

        header?.apply {
            setTitle(getString(R.string.c4e))
            setSubtitle(getString(R.string.c4d))

            // If the accessory is not a SwitchAccessory, neither the click handling nor the
            // mirroring observer is registered; the observer further down still is.
            val switchAccessory = accessory
            if (switchAccessory is SwitchAccessory) {
                // Turning on defers saving until biometric verification; turning off calls
                // updateToggle(true, false) right away, which shows no toast and saves off.
                switchAccessory.setClickListener { nextStatus ->
                    if (nextStatus) {
                        unlockPending = true
                        BiometricsLockManager.getInstance().openBiometricAu(this@ACEntranceUnlockToggleSettingActivity, false, 19)
                    }
                    else {
                        updateToggle(true, false)
                    }
                }

                viewModel.toggleStatus.observe(this@ACEntranceUnlockToggleSettingActivity) {
                    // A null value shows the switch as off.
                    switchAccessory.switchIfAccessory = it == true
                }
            }
        }

        // Trace: the tap turns on, so unlockPending becomes true; toggleStatus later becomes true,
        // so the flag is cleared and updateToggle(false, true) shows the toast, saves on and logs
        // off→on. Clearing the flag first means later true values do not repeat this.
        viewModel.toggleStatus.observe(this@ACEntranceUnlockToggleSettingActivity) {
            if (unlockPending && it == true) {
                unlockPending = false
                updateToggle(false, true)
            }
        }

        ContextWrapperHelper.refresh(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the stored state for the current account on every resume, including on return
        // from the biometric screen; a null uid falls back to an empty id.
        viewModel.toggleStatus.setValue(ToggleReader.isToggleOn(this, ServiceRegistry.getService(IAccountService::class.java, false).uid ?: ""))
    }

    override fun onDestroy() {
        // The exit event reports the last toggleStatus value; null is logged as "off".
        val params = ChainedEventParams().apply {
            add("enter_from", "activity_center_setting")
            add("biometric_unlock_status", if (viewModel.toggleStatus.value == true) "on" else "off")
            add("biometric_type", "fingerprint")
        }
        AppLogEventLogger.onEvent("exit_activity_center_setting", params.map)

        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // The pre-draw dispatch only runs while sContext is set, and any exception from it is
        // ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Shows the confirmation toast only when turning on, then saves onTo through the view model
     * and logs both states. For example, (true, false) shows no toast and logs from "on" to "off".
     */
    fun updateToggle(onFrom: Boolean, onTo: Boolean) {
        if (onTo) {
            ToastBuilder(this).apply {
                setMessage(R.string.c4c)
                setIcon(2131102320)
                setIconTintAttr(R.attr.tk)
                show()
            }
        }
        viewModel.setToggleOn(onTo)
        val params = ChainedEventParams().apply {
            add("enter_from", "activity_center_setting")
            add("from_status", if (onFrom) "on" else "off")
            add("to_status", if (onTo) "on" else "off")
            add("biometric_type", "fingerprint")
        }
        AppLogEventLogger.onEvent("switch_biometric_unlock", params.map)
    }

    /**
     * BiometricResult.FAILED is logged as "fail" and any other result as "quit"; the saved toggle
     * is left unchanged.
     */
    fun showBiometricFailure(onFrom: Boolean, reason: BiometricResult) {
        ToastBuilder(this).apply {
            setMessage(R.string.c4b)
            show()
        }
        val params = ChainedEventParams().apply {
            add("enter_from", "activity_center_setting")
            add("fail_reason", if (reason == BiometricResult.FAILED) "fail" else "quit")
            add("from_status", if (onFrom) "on" else "off")
            add("biometric_type", "fingerprint")
        }
        AppLogEventLogger.onEvent("switch_biometric_unlock_failed", params.map)
    }
}
