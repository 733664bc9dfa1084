/*
 * Release callback for weak listener mode. It notifies the listener, if it is still reachable,
 * with the session key, then drops the weak reference.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

public final class WeakListenerReleaseTask implements Runnable {
    public final SessionReleaseTask releaseTask;

    public WeakListenerReleaseTask(SessionReleaseTask sessionReleaseTask) {
        this.releaseTask = sessionReleaseTask;
    }

    @Override
    public final void run() {
        // When no reference is set, nothing is notified or cleared.
        if (this.releaseTask.callback.session.listenerRef != null) {
            OnUIPlayListener weakListener = this.releaseTask.callback.session.listenerRef.get();
            if (weakListener != null) {
                weakListener.onPlayRelease(this.releaseTask.callback.session.key);
            }
            this.releaseTask.callback.session.listenerRef = null;
        }
    }
}
