/*
 * Tests that a HumbleViewModel observes its owner's lifecycle and calls onCleared exactly once
 * when the owner is destroyed, then unregisters itself. When the owner is already destroyed at
 * construction, clearing happens at once.
 */
package com.ss.android.ugc.tools.view.base;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HumbleViewModelTest {
    /**
     * Counts onCleared calls so a single clear can be told apart from none or from repeats.
     */
    static class CountingViewModel extends HumbleViewModel {
        int cleared;

        CountingViewModel(LifecycleOwner owner) {
            super(owner);
        }

        @Override
        protected void onCleared() {
            cleared++;
        }
    }

    /**
     * A one-slot array lets the owner lambda return a registry that itself needs the owner to be
     * built. The given events are then replayed to move the registry into the wanted state.
     */
    private static LifecycleRegistry[] registry(Lifecycle.Event... events) {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        for (Lifecycle.Event event : events) {
            registry[0].handleLifecycleEvent(event);
        }
        return registry;
    }

    @Test
    public void clearsOnceWhenOwnerIsDestroyed() {
        LifecycleRegistry[] registry = registry(Lifecycle.Event.ON_CREATE);
        // The view model's owner lambda reads the same array slot, so it observes this very
        // registry.
        CountingViewModel vm = new CountingViewModel(() -> registry[0]);
        assertEquals(0, vm.cleared);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(1, vm.cleared);
        // Zero observers shows the view model removed itself once cleared.
        assertEquals(0, registry[0].getObserverCount());
    }

    @Test
    public void ownerAlreadyDestroyedClearsAtOnce() {
        LifecycleRegistry[] registry = registry(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY);
        CountingViewModel vm = new CountingViewModel(() -> registry[0]);
        // The owner was destroyed before construction, so clearing has already happened and no
        // observer is left behind.
        assertEquals(1, vm.cleared);
        assertEquals(0, registry[0].getObserverCount());
    }
}
