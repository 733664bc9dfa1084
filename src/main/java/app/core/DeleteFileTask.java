/*
 * When run, deletes the file in the manager's dictionary directory whose name is the entry's
 * version string. If no such file exists, nothing happens.
 */
package app.core;

import java.io.File;

public final class DeleteFileTask extends NetworkDelayedTask {

    public final ZstdDictManager cache;
    public final DictEntry info;

    public DeleteFileTask(ZstdDictManager manager, DictEntry info) {
        this.cache = manager;
        this.info = info;
    }

    @Override
    public void run() {
        String name = info.version;
        File file = new File(cache.getDictDir(), name);
        if (file.exists()) {
            file.delete();
        }
    }
}
