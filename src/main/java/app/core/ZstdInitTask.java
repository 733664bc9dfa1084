/*
 * The first work of lazy mode: deletes the files of unknown versions and starts the memory recycle
 * timer, leaving dictionary reads to requests.
 */
package app.core;

public final class ZstdInitTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;


    public ZstdInitTask(ZstdDictManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        //清理旧版本字典
        manager.cleanStaleFiles(true);

        //启动内存清理定时任务
        manager.scheduleRefresh();
    }
}
