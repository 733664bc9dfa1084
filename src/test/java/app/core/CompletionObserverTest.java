/*
 * Checks that a CompletionObserver registered with an ItemRegistry stays registered through
 * downloading and success events and removes itself from that registry once an ON_COMPLETE event
 * is added.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletionObserverTest {
    @Test
    public void observerLeavesTheRegistryWhenTheDownloadCompletes() {
        ItemRegistry registry = new ItemRegistry();
        registry.register(new CompletionObserver(registry));

        registry.add(new DownloadEvent(DownloadState.ON_DOWNLOADING));
        registry.add(new DownloadEvent(DownloadState.ON_SUCCESS));
        // ON_SUCCESS is not the end: only ON_COMPLETE makes the observer leave.
        assertTrue(registry.hasObservers());

        registry.add(new DownloadEvent(DownloadState.ON_COMPLETE));
        assertFalse(registry.hasObservers());
    }
}
