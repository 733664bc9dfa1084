/*
 * Moves the download cursor on by one entry and starts that download; at the end of a batch it
 * clears the batch and promotes any waiting names.
 */
package app.core;

public final class DictNextTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;


    public DictNextTask(ZstdDictManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.queueIndex++;
        //当前队列处理完毕，进入下一个批次
        if(manager.queueIndex >= manager.pendingQueue.size()) {
            manager.pendingQueue.clear();
            manager.queueIndex = 0;
            if(!manager.nextQueue.isEmpty()) {
                // enqueueDownloads now sees an empty pendingQueue and starts the new batch at
                // once.
                manager.enqueueDownloads(manager.nextQueue);
                manager.nextQueue.clear();
            }
            return;
        }
        manager.startNextDownload();
    }
}
