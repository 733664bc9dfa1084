/*
 * Watches a path for the two event bits in mask 1032, which is 8 plus 1024, and schedules a
 * controller refresh 100 ms later unless the controller's ignoreEvents flag is set.
 */
package app.core;

import android.os.FileObserver;

public final class FileChangeObserver extends FileObserver {
    public final FileWatchController controller;

    public FileChangeObserver(FileWatchController controller, String path) {
        super(path, 1032);
        this.controller = controller;
    }

    @Override
    public void onEvent(int event, String path) {
        if ((event & 8) != 0 || (event & 1024) != 0) {
            // The flag swallows exactly one matching event and is then cleared, so the next such
            // event schedules a refresh again.
            if (this.controller.ignoreEvents) {
                this.controller.ignoreEvents = false;
            } else {
                Scheduler.schedule(100, new DelayedObserverTask(this));
            }
        }
    }
}
