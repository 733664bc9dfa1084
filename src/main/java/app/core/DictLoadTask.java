/*
 * Loads a list of dictionary versions from local files and sorts out the results: a version with
 * no file is collected for download, and a version whose file failed the checks gets its file
 * deleted. It then may remove stale files, restarts the memory recycle timer and, if any file is
 * missing, schedules a delayed download batch.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DictLoadTask extends NetworkDelayedTask{

    public final ZstdDictManager manager;
    public final List dictNames;
    /**
     * Passed to cleanStaleFiles; it is false for the immediate part of DELAY mode.
     */
    public final boolean deleteStale;


    public DictLoadTask(ZstdDictManager manager, List dictNames, boolean deleteStale) {
        super();
        this.manager = manager;
        this.dictNames = dictNames;
        this.deleteStale = deleteStale;
    }

    @Override
    public void run() {
        //并将仍需下载的dict加入下载列表
        if(dictNames.isEmpty()) return;
        CopyOnWriteArrayList<String> downloadDicts = new CopyOnWriteArrayList<>();
        DictState dictState;
        for(String dictName : (List<String>) dictNames) {
            dictState = manager.loadDictFile(dictName);

            switch (dictState.status) {
                case NONE: {
                    downloadDicts.add(dictName);
                    break;
                }

                case LOAD_FAILED: {
                    // With the bad file gone, a later loadDictFile finds no file and reports NONE.
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new DictFileDeleteTask(manager, dictName));
                    break;
                }
            }
        }

        manager.cleanStaleFiles(deleteStale);
        manager.scheduleRefresh();

        //启动延迟下载的定时任务
        if(!downloadDicts.isEmpty()) {
            // The delay is downloadDictDelayIntervalS in milliseconds, so the default of 10 gives
            // 10000.
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new DictQueueTask(manager, manager.config.downloadDictDelayIntervalS.get() * 1000L, downloadDicts));
        }
    }
}
