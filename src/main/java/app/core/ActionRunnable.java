/*
 * Task that, when run, asks the dictionary manager to load the dictionary file for the version
 * held in the captured entry.
 */
package app.core;

public final class ActionRunnable extends NetworkDelayedTask {
    public final DictEntry keyInfo;
    public final ZstdDictManager dictManager;

    public ActionRunnable(ZstdDictManager dictManager, DictEntry keyInfo) {
        this.dictManager = dictManager;
        this.keyInfo = keyInfo;
    }

    @Override
    public void run() {
        this.dictManager.loadDictFile(this.keyInfo.version);
    }
}
