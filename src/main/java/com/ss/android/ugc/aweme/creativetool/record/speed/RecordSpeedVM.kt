/*
 * Tracks whether the speed control is shown, both as observable state and as a field loaded from
 * and saved to keva preferences, plus the chosen speed.
 */
package com.ss.android.ugc.aweme.creativetool.record.speed

import X.BaseViewModel
import X.ObservableData as FilterLiveData
import X.PreferenceHolder
import X.SpeedMode as RecordSpeed

class RecordSpeedVM : BaseViewModel() {
    val speedVisibleState =FilterLiveData<Boolean>()
    val speedVisibleStateView = speedVisibleState

    /**
     * Seeded with NORMAL so readers see a speed before any is picked.
     */
    val speedList:FilterLiveData<RecordSpeed> =FilterLiveData<RecordSpeed>().also { it.update(RecordSpeed.NORMAL)  }
    val speedListView:FilterLiveData<RecordSpeed> =speedList

    // persisted across sessions under "key_speed_visible"
    @JvmField
    var speedVisible =  PreferenceHolder.keva.getBoolean("key_speed_visible", false)

    fun setSpeedVisible(visible:Boolean){
        // An unchanged value returns early, so the preference is written only when the value
        // actually changes.
        if(speedVisibleState.current() == visible){
            return
        }
        speedVisibleState.update(visible)
        PreferenceHolder.keva.storeBoolean("key_speed_visible", visible)
        speedVisible = visible
    }
}
