/*
 * Removes one file, named by fileName, from the manager's dictionary folder if it exists; the
 * result of the delete call is ignored and nothing is reported.
 */
package app.core;

import java.io.File;

public final class DictFileDeleteTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;
    public final String fileName;


    public DictFileDeleteTask(ZstdDictManager manager, String fileName) {
        super();
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File dictFile = new File(manager.getDictDir(), fileName);
        if(dictFile.exists()) {
            dictFile.delete();
        }
    }
}
