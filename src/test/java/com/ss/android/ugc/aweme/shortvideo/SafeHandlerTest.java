/*
 * Checks that SafeHandler keeps a pending message through ON_STOP and removes it once its
 * lifecycle owner is destroyed.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeHandlerTest {
    @Test
    public void pendingWorkIsDroppedWhenOwnerIsDestroyed() {
        // The array lets the lambda owner return a registry created after it, since the registry's
        // constructor needs the owner.
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        SafeHandler handler = new SafeHandler(owner);
        // The 10 s delay keeps the message pending, because the looper is never advanced here.
        handler.sendEmptyMessageDelayed(1, 10_000);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Stopping alone leaves the message queued; only destruction clears it.
        assertTrue(handler.hasMessages(1));
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertFalse(handler.hasMessages(1));
    }
}
