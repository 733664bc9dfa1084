/*
 * A Runnable that passes its tag map to TagStorage.writeTags when run, so the write can be posted
 * to another thread.
 */
package app.core;

import java.util.Map;

/**
 * 待处理任务
 */
public final class TagRemoveWriteTask implements Runnable {

    /**
     * A raw Map kept by reference; it is written in whatever state it has when run executes.
     */
    public final Map tags;

    public TagRemoveWriteTask(Map tags) {
        this.tags = tags;
    }

    @Override
    public void run() {
        // Writes the snapshot that removeTag passed in.
        TagStorage.writeTags(tags);
    }
}
