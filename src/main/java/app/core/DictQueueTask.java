/*
 * Waits the given delay, then hands its version list to the manager's download queue, which starts
 * it now or after the running batch.
 */
package app.core;

import java.util.List;

public final class DictQueueTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;
    public final List dictNames;


    public DictQueueTask(ZstdDictManager manager, long delay, List dictNames) {
        super(delay, 0L);
        this.manager = manager;
        this.dictNames = dictNames;
    }

    @Override
    public void run() {
        manager.enqueueDownloads(dictNames);
    }
}
