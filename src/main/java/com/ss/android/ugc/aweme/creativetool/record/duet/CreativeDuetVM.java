/*
 * Shares duet state on the record screen: an enabled flag plus record start and stop events. Each
 * is also exposed through a second field that refers to the same MutableLiveData object.
 */
package com.ss.android.ugc.aweme.creativetool.record.duet;

import X.BaseViewModel;
import shared.EventLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public final class CreativeDuetVM extends BaseViewModel {
    public final EventLiveData<Object> eventLiveData = new EventLiveData();

    public final MutableLiveData<Boolean> duetEnabled = new MutableLiveData();
    /**
     * This is the same object as duetEnabled, not a copy, so a value set through either name
     * reaches the same observers.
     */
    public final MutableLiveData<Boolean> duetEnabledPublic = duetEnabled;

    public final MutableLiveData<Unit> recordStartEvent = new MutableLiveData();
    public final MutableLiveData<Unit> recordStartEventLive = recordStartEvent;

    public final MutableLiveData<Unit> recordStopEvent = new MutableLiveData();
    public final MutableLiveData<Unit> recordStopEventLive = recordStopEvent;
}
