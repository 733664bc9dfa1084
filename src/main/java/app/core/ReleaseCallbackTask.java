/*
 * Finishes a release. It marks the session released and calls onPlayRelease on the current
 * listener, in the thread running this task. It then drops the listener so no later callback
 * reaches it, and tells the session manager.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

public final class ReleaseCallbackTask implements Runnable {
    public final PlaySessionCallback callback;

    public ReleaseCallbackTask(PlaySessionCallback sessionCallback) {
        this.callback = sessionCallback;
    }

    @Override
    public final void run() {
        PlaySession session = this.callback.session;
        session.isReleasing = false;
        session.isReleased = true;
        // Only the storage selected by the flag is notified and cleared.
        if (!PlayerFlags.useWeakListener()) {
            if (this.callback.session.listener != null) {
                this.callback.session.listener.onPlayRelease(this.callback.session.key);
            }
            this.callback.session.listener = null;
        } else {
            if (this.callback.session.listenerRef != null) {
                OnUIPlayListener weakListener = this.callback.session.listenerRef.get();
                if (weakListener != null) {
                    weakListener.onPlayRelease(this.callback.session.key);
                }
            }
            this.callback.session.listenerRef = null;
        }
        // The manager also receives the play thread, and this step is skipped when there is no
        // manager.
        if (this.callback.sessionManager != null) {
            this.callback.sessionManager.onSessionReleased(session, session.playThread);
        }
    }
}
