/*
 * After the given delay, submits a DictLoadTask for its versions to the file executor with
 * stale-file cleanup turned on; DELAY mode uses it for its delayed batch.
 */
package app.core;

import java.util.List;

public final class DictLoadDelayTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;
    public final List dictNames;


    public DictLoadDelayTask(ZstdDictManager manager, long delay, List dictNames) {
        super(delay, 0L);
        this.manager = manager;
        this.dictNames = dictNames;
    }

    @Override
    public void run() {
        TaskExecutor.getExecutor(TaskType.FILE).submit(new DictLoadTask(manager, dictNames, true));
    }
}
