/*
 * Base view model that records timestamped events in pairs of LiveData fields. markTriggered hands
 * the current epoch millis to triggerTimeSource through L. postTouchPoint wraps a TouchPoint and
 * the current time in a TouchPointEvent for touchPointEventSource.
 */
package com.ss.android.ugc.aweme.incentive.viewmodel;

import X.BaseViewModel;
import X.SettableLiveData;
import X.TouchPoint;
import X.TouchPointEvent;
import X.TouchPointTrigger;
import X.TouchPointViewModel;

import androidx.lifecycle.LiveData;

public abstract class LiteBaseTouchPointDataVM extends BaseViewModel implements TouchPointTrigger, TouchPointViewModel {
    public final SettableLiveData<Long> triggerTimeSource = new SettableLiveData<>();
    /**
     * Refers to the same object as triggerTimeSource, typed as plain LiveData for observers.
     */
    public final LiveData<Long> triggerTimeData = this.triggerTimeSource;
    public final SettableLiveData<TouchPointEvent> touchPointEventSource = new SettableLiveData<>();
    public final LiveData<TouchPointEvent> touchPointEventData = this.touchPointEventSource;

    @Override
    public void markTriggered() {
        this.triggerTimeSource.L(Long.valueOf(System.currentTimeMillis()));
    }

    public void postTouchPoint(TouchPoint touchPoint) {
        this.touchPointEventSource.L(new TouchPointEvent(System.currentTimeMillis(), touchPoint));
    }
}
