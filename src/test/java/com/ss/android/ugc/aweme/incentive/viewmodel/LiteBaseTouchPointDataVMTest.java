/*
 * Uses PendantViewModel to check the base touch-point view model's two LiveData. markTriggered
 * publishes the current time to triggerTimeData, and postTouchPoint publishes an event wrapping
 * the given TouchPoint.
 */
package com.ss.android.ugc.aweme.incentive.viewmodel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.TouchPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiteBaseTouchPointDataVMTest {
    @Test
    public void triggerPublishesItsTimeAndPostedTouchPointsReachObservers() {
        PendantViewModel viewModel = new PendantViewModel();
        long before = System.currentTimeMillis();
        viewModel.markTriggered();
        // Only a lower bound is checked, since the stored time is taken inside markTriggered.
        assertTrue(viewModel.triggerTimeData.getValue() >= before);
        assertNull(viewModel.touchPointEventData.getValue());

        TouchPoint touchPoint = new TouchPoint() { };
        viewModel.postTouchPoint(touchPoint);
        // The value is non-null right after posting, so it is set synchronously here, and the
        // event wraps the very instance passed in.
        assertNotNull(viewModel.touchPointEventData.getValue());
        assertSame(touchPoint, viewModel.touchPointEventData.getValue().touchPoint);
    }
}
