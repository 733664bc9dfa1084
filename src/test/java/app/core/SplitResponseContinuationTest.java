/*
 * Checks that SplitResponseContinuation turns a bolts Task outcome into a Snapshot stored in
 * SnapshotStore.latest, and that SnapshotStore's pending callback receives only the first snapshot
 * and is then cleared.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;
import kotlin.Unit;

import org.junit.Test;

public class SplitResponseContinuationTest {
    @Test
    public void resultsAreStoredAndThePendingCallbackFiresOnce() throws Exception {
        List<Snapshot> seen = new ArrayList<>();
        // The callback records every snapshot it receives, so the list's size shows how often it
        // fired.
        SnapshotStore.pendingCallback = snapshot -> {
            seen.add(snapshot);
            return Unit.INSTANCE;
        };

        // An empty string result is stored as FAILED with the message empty response, and the
        // pending callback is set to null after firing.
        new SplitResponseContinuation<String, Object>(42L).then(Task.forResult(""));
        assertEquals(SnapshotState.FAILED, SnapshotStore.latest.getState());
        assertEquals("empty response", SnapshotStore.latest.getErrorMessage());
        assertNull(SnapshotStore.pendingCallback);

        // A JSON body is stored raw as SUCCESS, together with the start time passed to the
        // constructor.
        new SplitResponseContinuation<String, Object>(43L).then(Task.forResult("{\"plugins\":[]}"));
        assertEquals(SnapshotState.SUCCESS, SnapshotStore.latest.getState());
        assertEquals("{\"plugins\":[]}", SnapshotStore.latest.getRawJson());
        assertEquals(43L, SnapshotStore.latest.getReqStartTimeMs());

        // A faulted task stores FAILED with the exception's message.
        new SplitResponseContinuation<String, Object>(44L).then(Task.<String>forError(new IllegalStateException("timeout")));
        assertEquals(SnapshotState.FAILED, SnapshotStore.latest.getState());
        assertEquals("timeout", SnapshotStore.latest.getErrorMessage());

        // Only the first snapshot, the empty-response failure, reached the callback.
        assertEquals(1, seen.size());
        assertEquals(SnapshotState.FAILED, seen.get(0).getState());
    }
}
