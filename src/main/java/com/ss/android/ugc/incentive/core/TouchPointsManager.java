/*
 * Its only data input is postTouchPoint; initialize also comes with a boxed Integer initial state
 * that may be null.
 */
package com.ss.android.ugc.incentive.core;

import X.TouchPointEvent;

/**
 * Receives touch point events and settles the pending ones once it is initialized.
 */
public interface TouchPointsManager {
    void checkPending();

    void initialize();

    void initialize(Integer initialState);

    void postTouchPoint(TouchPointEvent touchPointEvent);

    void reset();
}
