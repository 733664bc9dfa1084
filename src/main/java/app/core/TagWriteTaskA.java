/*
 * A Runnable that carries a tag map and passes it to writeTags when the scheduler runs it.
 */
package app.core;

import java.util.Map;

/**
 * 待处理任务
 */
public final class TagWriteTaskA implements Runnable {

    public final Map tags;

    public TagWriteTaskA(Map tags) {
        this.tags = tags;
    }

    @Override
    public void run() {
        TagStorage.writeTags(tags);
    }
}
