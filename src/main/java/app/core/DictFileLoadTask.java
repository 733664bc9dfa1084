/*
 * Defers a dictionary load: when the task runs, it passes the entry's version, which is also the
 * file name, to the manager.
 */
package app.core;

public final class DictFileLoadTask extends NetworkDelayedTask {

    public final ZstdDictManager cache;
    public final DictEntry info;

    public DictFileLoadTask(ZstdDictManager manager, DictEntry info) {
        this.cache = manager;
        this.info = info;
    }

    /**
     * Loads the dictionary file named by this entry through the manager.
     */
    @Override
    public void run() {
        cache.loadDictFile(info.version);
    }
}
