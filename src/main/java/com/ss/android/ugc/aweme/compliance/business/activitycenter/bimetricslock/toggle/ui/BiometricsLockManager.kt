/*
 * Each openBiometricAu call stands alone, and the shared instance from getInstance keeps no state.
 * On success, any Activity other than ACEntranceUnlockToggleSettingActivity still gets the stored
 * flip, but no page update or failure report.
 */
package com.ss.android.ugc.aweme.compliance.business.activitycenter.bimetricslock.toggle.ui

import X.BiometricResult
import X.ServiceRegistry
import X.ToggleReader
import android.app.Activity
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.tiktok.lite.go.R

/**
 * Biometric verification for the activity center toggle. The fingerprint is asked through the
 * system prompt; success stores the toggle flipped from fromStatus for the current user and hands
 * the stored value to the settings page, failure goes to the page's showBiometricFailure.
 */
class BiometricsLockManager private constructor() {

    /** requestCode is the page's code for this verification (19); the system prompt answers through its callback. */
    fun openBiometricAu(activity: Activity, fromStatus: Boolean, requestCode: Int) {
        // Keeps the button and authentication callbacks on the main thread, which the LiveData
        // write on success needs.
        val executor = activity.mainExecutor
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.c4e))
            .setNegativeButton(activity.getString(android.R.string.cancel), executor) { _, _ ->
                fail(activity, fromStatus, BiometricResult.CANCELED)
            }
            .build()
        // The CancellationSignal is not kept, so only the user or the system ends the prompt.
        prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val uid = ServiceRegistry.getService(IAccountService::class.java, false).uid ?: ""
                // Saves the opposite of fromStatus: a switch that was on is saved off.
                ToggleReader.setToggleOn(uid, !fromStatus)
                if (activity is ACEntranceUnlockToggleSettingActivity) {
                    // Reads back through isToggleOn rather than posting !fromStatus, so the page
                    // shows what was actually stored.
                    activity.viewModel.toggleStatus.value = ToggleReader.isToggleOn(activity, uid)
                }
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                // Both cancel codes become CANCELED; any other code, such as lockout, becomes
                // FAILED.
                val reason = when (errorCode) {
                    BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                    BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> BiometricResult.CANCELED
                    else -> BiometricResult.FAILED
                }
                fail(activity, fromStatus, reason)
            }
        })
    }

    /**
     * Nothing was stored on this path, so the page gets the unchanged fromStatus along with the
     * reason.
     */
    private fun fail(activity: Activity, fromStatus: Boolean, reason: BiometricResult) {
        if (activity is ACEntranceUnlockToggleSettingActivity) {
            activity.showBiometricFailure(fromStatus, reason)
        }
    }

    companion object {
        private val INSTANCE = BiometricsLockManager()

        @JvmStatic
        fun getInstance(): BiometricsLockManager = INSTANCE
    }
}
