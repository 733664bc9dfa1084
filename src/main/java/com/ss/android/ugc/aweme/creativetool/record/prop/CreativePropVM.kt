/*
 * Holds observable state and one-shot Unit signals for a prop panel, which observers read through
 * the paired View fields. setPropVisible also records in visibleTime when visibility last turned
 * on, and postPropEnabled pushes its value through LiveDataUtil.setValue.
 */
package com.ss.android.ugc.aweme.creativetool.record.prop

import X.BaseViewModel
import X.CreativeProp
import X.LiveDataUtil
import X.ObservableData as FilterLiveData

class CreativePropVM : BaseViewModel() {

    val propEnabledState = FilterLiveData<Boolean>()
    /**
     * Each View field refers to the same object as its source, not to a copy, so updates through
     * either name reach the same observers.
     */
    val propEnabledStateView = propEnabledState

    val visibleState = FilterLiveData<Boolean>()
    val visibleStateView = visibleState

    // time at which the visible state last turned on, -1 while it is off
    var visibleTime = -1L

    val startState = FilterLiveData<Boolean>()
    val startStateView = startState

    val propClicked = FilterLiveData<Unit>()
    val propClickedView = propClicked

    val propReset = FilterLiveData<Unit>()
    val propResetView = propReset

    val propDismissed = FilterLiveData<Unit>()
    val propDismissedView = propDismissed

    val propItems = FilterLiveData<CreativeProp>()
    val propItemsView = propItems

    fun setPropVisible(v:Boolean){
        // The start time is reset only on a real change, so calling with true twice keeps the
        // first timestamp.
        if(v!=visibleState.current()){
            val startTime = if(v){
                System.currentTimeMillis()
            }else{
                -1L
            }
            visibleTime = startTime
        }
        // This update runs even when the value is unchanged.
        visibleState.update(v)
    }

    var propEnabled = false
    val postPropEnabledData = FilterLiveData<Boolean>()
    val postPropEnabledView = postPropEnabledData
    fun postPropEnabled(enabled:Boolean){
        LiveDataUtil.setValue(postPropEnabledData,enabled)
    }
}
