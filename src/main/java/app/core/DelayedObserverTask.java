/*
 * Runnable that asks the observer's controller to refresh, used to run that refresh after a short
 * delay.
 */
package app.core;

public final class DelayedObserverTask implements Runnable {
    public final FileChangeObserver observer;

    public DelayedObserverTask(FileChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.controller.refresh();
    }
}
