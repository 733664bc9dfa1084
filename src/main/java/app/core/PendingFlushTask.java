/*
 * Flushes those pending entries of a FileWatchController whose delay has run out, as a Runnable
 * that can be scheduled. run reads the controller's shared entries map, copies the id and payload
 * of each due entry into a local map, then hands each pair to the controller's flush. Any
 * Throwable ends the run without propagating.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PendingFlushTask implements Runnable {
    public final FileWatchController store;

    public PendingFlushTask(FileWatchController store) {
        this.store = store;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileWatchController controller = this.store;
        try {
            if (controller.entries.size() > 0) {
                // Collect the entries that are due before flushing them.
                HashMap<String, String> due = new HashMap<>();
                for (Map.Entry<String, PendingEntry> entry : controller.entries.entrySet()) {
                    if (entry != null) {
                        PendingEntry value = entry.getValue();
                        // An entry counts as due once getDelay reports zero or less.
                        if (value != null && controller.getDelay(value) <= 0L) {
                            due.put(value.id, value.payload);
                        }
                    }
                }
                // Flushing from the copied map means flush is never called while entries is being
                // iterated; entries sharing an id keep only the last payload put.
                for (Map.Entry<String, String> entry : due.entrySet()) {
                    controller.flush(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
        }
    }
}
