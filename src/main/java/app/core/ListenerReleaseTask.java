/*
 * Release callback for the strongly held listener, posted by SessionReleaseTask to the front of
 * the main queue. It calls onPlayRelease with the session key when a listener is set, then clears
 * the field.
 */
package app.core;

public final class ListenerReleaseTask implements Runnable {
    public final SessionReleaseTask releaseTask;

    public ListenerReleaseTask(SessionReleaseTask sessionReleaseTask) {
        this.releaseTask = sessionReleaseTask;
    }

    @Override
    public final void run() {
        PlaySession session = this.releaseTask.callback.session;
        if (session.listener != null) {
            session.listener.onPlayRelease(session.key);
        }
        this.releaseTask.callback.session.listener = null;
    }
}
