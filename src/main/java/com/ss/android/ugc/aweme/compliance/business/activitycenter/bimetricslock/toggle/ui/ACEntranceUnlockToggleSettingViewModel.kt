/*
 * Writes the toggle to ToggleReader before updating LiveData, so observers only see values that
 * are already stored.
 */
package com.ss.android.ugc.aweme.compliance.business.activitycenter.bimetricslock.toggle.ui

import X.ServiceRegistry
import X.ToggleReader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.account_api.IAccountService

/** The page's toggle state; setting it stores it for the current user. */
class ACEntranceUnlockToggleSettingViewModel : ViewModel() {
    val toggleStatus = MutableLiveData<Boolean>()

    fun setToggleOn(on: Boolean) {
        // A null uid falls back to an empty key.
        ToggleReader.setToggleOn(ServiceRegistry.getService(IAccountService::class.java, false).uid ?: "", on)
        // setValue must run on the main thread.
        toggleStatus.value = on
    }
}
