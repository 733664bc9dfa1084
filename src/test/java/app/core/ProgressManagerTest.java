/*
 * Checks how the ProgressManager singleton starts its progress animation from a fraction saved in
 * its Keva store. Both tests store a fraction, call start and read running, fraction and animator
 * back. reset runs before and after each test so the singleton and its saved value don't carry
 * over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressManagerTest {
    private final ProgressManager hub = ProgressManager.INSTANCE;

    @Before
    public void clear() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        hub.reset();
    }

    @After
    public void stop() {
        hub.reset();
    }

    @Test
    public void aSavedFractionIsUsedOnceAndOnlyTheRestOfTheRunIsAnimated() {
        // The saved 0.4 wins over the in-memory 0.25. The remaining 0.6 of the run gets the
        // expected 18000 ms, and the saved value is cleared to 0 so it is used once.
        hub.getKeva().storeFloat("current_fraction", 0.4f);
        hub.fraction = 0.25f;
        hub.start();
        assertTrue(hub.running);
        assertEquals(0.4f, hub.fraction, 0f);
        assertEquals(18000L, hub.animator.getDuration());
        assertEquals(0f, hub.getKeva().getFloat("current_fraction", 0f), 0f);
    }

    @Test
    public void aCompleteRunOnlyTellsListenersItIsDone() {
        // A single-element array so the lambda can write the value it hears.
        float[] heard = {-1f};
        hub.listeners.add(progress -> heard[0] = progress);
        // A saved fraction past the end, 1.5, means the run is done: listeners hear 1, nothing
        // runs and no animator is made.
        hub.getKeva().storeFloat("current_fraction", 1.5f);
        hub.start();
        assertEquals(1f, heard[0], 0f);
        assertFalse(hub.running);
        assertNull(hub.animator);
        // The listener list belongs to the singleton, so the test's listener is removed by hand.
        hub.listeners.clear();
    }
}
