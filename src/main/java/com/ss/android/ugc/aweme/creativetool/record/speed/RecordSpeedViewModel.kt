/*
 * Holds the record screen's speed state as observables: the chosen speed mode, which starts at
 * NORMAL, whether the speed control is shown, and a View. Visibility changes go through
 * setSpeedVisible, which publishes, persists and caches them.
 */
package com.ss.android.ugc.aweme.creativetool.record.speed

import X.BaseViewModel
import X.ObservableData
import X.PreferenceHolder
import X.SpeedMode
import android.view.View

class RecordSpeedViewModel : BaseViewModel() {

    val speedVisibleData = ObservableData<Boolean>()

    val speedVisibleSource: ObservableData<Boolean> = speedVisibleData

    val speedData = ObservableData<SpeedMode>().apply {
        update(SpeedMode.NORMAL)
    }

    val speedSource: ObservableData<SpeedMode> = speedData

    val viewData = ObservableData<View>()

    val viewSource: ObservableData<View> = viewData

    /**
     * Read once from the keva store at construction, defaulting to false, and afterwards kept
     * equal to the last value that setSpeedVisible accepted.
     */
    @JvmField
    var speedVisible = PreferenceHolder.keva.getBoolean(KEY_SPEED_VISIBLE, false)

    /**
     * Any other mode, or no current value, falls back to the same value as NORMAL.
     */
    fun getSpeedColor(): Int =
        when (speedSource.current()) {
            SpeedMode.NORMAL -> 2131100841
            SpeedMode.EPIC -> 2131100839
            SpeedMode.SLOW -> 2131100840
            SpeedMode.FAST -> 2131100842
            SpeedMode.LAPSE -> 2131100843
            else -> 2131100841
        }

    fun setSpeedVisible(visible: Boolean) {
        // The check is against the observable, not this cached field, and an unchanged value
        // neither re-notifies observers nor rewrites the store.
        if (speedVisibleData.current() == visible) {
            return
        }
        speedVisibleData.update(visible)
        PreferenceHolder.keva.storeBoolean(KEY_SPEED_VISIBLE, visible)
        speedVisible = visible
    }

    companion object {
        const val KEY_SPEED_VISIBLE = "key_speed_visible"
    }

}
