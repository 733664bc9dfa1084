/*
 * Checks how the observer reacts to events from an owner whose getLifecycle returns null: ON_START
 * must pass without error, while ON_DESTROY must throw the NullPointerException the test expects.
 */
package com.bytedance.ext_power_list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnCreateItemViewObserverTest {
    @Test(expected = NullPointerException.class)
    public void destroyRaisesOtherEventsAreIgnored() {
        OnCreateItemViewObserver observer = new OnCreateItemViewObserver();
        // The lambda implements getLifecycle and returns null.
        LifecycleOwner owner = () -> null;
        observer.onStateChanged(owner, Lifecycle.Event.ON_START);
        observer.onStateChanged(owner, Lifecycle.Event.ON_DESTROY);
    }
}
