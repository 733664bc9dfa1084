/*
 * Checks that CompletionObserver unregisters itself from the ItemRegistry it was given once an
 * ON_COMPLETE DownloadEvent arrives. It also checks that a delegate passed to the observer still
 * receives every event in order, including the completing one. Each test builds its own registry,
 * so no state is shared between them.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

        // Downloading and success events do not complete the download, so the observer stays
        // registered after them.
        registry.add(new DownloadEvent(DownloadState.ON_DOWNLOADING));
        registry.add(new DownloadEvent(DownloadState.ON_SUCCESS));
        assertTrue(registry.hasObservers());

        registry.add(new DownloadEvent(DownloadState.ON_COMPLETE));
        assertFalse(registry.hasObservers());
    }

    @Test
    public void delegateSeesEveryEventIncludingTheCompletingOne() {
        ItemRegistry registry = new ItemRegistry();
        List<DownloadState> seen = new ArrayList<>();
        // The delegate records each event's state in arrival order, which the final assertion
        // compares against.
        registry.register(new CompletionObserver(registry, event -> seen.add(event.state)));

        registry.add(new DownloadEvent(DownloadState.ON_DOWNLOADING));
        registry.add(new DownloadEvent(DownloadState.ON_COMPLETE));
        assertEquals(Arrays.asList(DownloadState.ON_DOWNLOADING, DownloadState.ON_COMPLETE), seen);
    }
}
