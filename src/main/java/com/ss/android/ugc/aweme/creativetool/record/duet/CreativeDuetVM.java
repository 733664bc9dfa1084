package com.ss.android.ugc.aweme.creativetool.record.duet;

import app.layout.BaseViewModel;
import app.layout.EventLiveData;
import app.layout.FilterLiveData;

import kotlin.Unit;

public final class CreativeDuetVM extends BaseViewModel {
    public final EventLiveData<Object> eventLiveData = new EventLiveData();

    public final FilterLiveData<Boolean> duetEnabled = new FilterLiveData();
    /**
     * This is the same instance as duetEnabled, so a value set through either name is seen by
     * observers of both.
     */
    public final FilterLiveData<Boolean> duetEnabledPublic = duetEnabled;

    public final FilterLiveData<Unit> recordStartEvent = new FilterLiveData();
    /**
     * Each Live field is an alias of the field above it, not a separate stream.
     */
    public final FilterLiveData<Unit> recordStartEventLive = recordStartEvent;

    public final FilterLiveData<Unit> recordStopEvent = new FilterLiveData();
    public final FilterLiveData<Unit> recordStopEventLive = recordStopEvent;
}
