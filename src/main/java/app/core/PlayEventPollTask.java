/*
 * Polls the play-session queues once. With recorded playbacks it drains all pending keys.
 * Otherwise it flushes the oldest ordered key and then at most one queued key, which
 * flushNextQueued releases only when enough keys are waiting.
 */
package app.core;

public final class PlayEventPollTask implements Runnable {
    public final PlayLifecycleObserver observer;

    public PlayEventPollTask(PlayLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayLifecycleObserver playLifecycleObserver = this.observer;
        playLifecycleObserver.getClass();
        if (PlayerFeatureFlags.getPlaybackCount() > 0) {
            playLifecycleObserver.reporter.getClass();
            PlaySessionReporter.flushPendingEvents();
            return;
        }
        PlaySessionReporter.getInstance().getClass();
        PlaySessionReporter.flushFirstEvent();
        PlaySessionReporter.getInstance().getClass();
        PlaySessionReporter.flushNextQueued();
    }
}
