/*
 * Region state is available two ways: a nullable LiveData of RegionState to observe, and
 * synchronous getters for name, code, source and an int state.
 */
package com.ss.android.ugc.aweme.changeregionapi.api

import android.app.Activity
import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.changeregion.util.StoreRegionInterceptor
import X.RegionState

/** The region the user signs up / is served in, and the page to change it. */
interface IPNSChangeRegionService {
    fun getStatus(): LiveData<out RegionState>?
    fun getStoreRegionInterceptor(): StoreRegionInterceptor
    fun setEntranceVisible(visible: Boolean)
    fun isChangeRegionAvailable(): Boolean
    fun getRegionName(): String?
    fun getRegionCode(): String?
    fun getRegionState(): Int
    /**
     * Returns a boolean. The region strings may be null, and regionSource is an int here while
     * getRegionSource returns a String.
     */
    fun setRegion(regionSource: Int, region: String?, translatedRegion: String?, sourceName: String?): Boolean
    fun getRegionSource(): String?
    fun gotoChangeRegionProcess(activity: Activity)
    fun onRegionChanged(old: String?, region: String?, translated: String?, newRegion: String?)
    fun initRegion()
}
