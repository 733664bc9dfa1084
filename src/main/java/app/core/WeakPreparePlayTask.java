/*
 * Posted by preparePlay in weak listener mode to notify the listener later. It calls the
 * one-argument onPreparePlay, completes the prepare info, then calls the two-argument overload.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

public final class WeakPreparePlayTask implements Runnable {
    public final long startTime;
    public final boolean isReuse;
    public final PlaySession2 info;
    public final PlaySession session;
    public final long elapsedTime;

    public WeakPreparePlayTask(PlaySession session2, PlaySession2 playSession2, long startTime, long tStart, boolean isReuse) {
        this.session = session2;
        this.info = playSession2;
        this.startTime = startTime;
        this.elapsedTime = tStart;
        this.isReuse = isReuse;
    }

    @Override
    public final void run() {
        // Nothing happens when the reference was never set or the listener was collected before
        // the task ran.
        if (this.session.listenerRef != null) {
            OnUIPlayListener weakListener = this.session.listenerRef.get();
            if (weakListener != null) {
                weakListener.onPreparePlay(this.session.key);
                // Timing and reuse come from when the task was posted. flagEnabled, requestExtra
                // and preRenderInfo are read from the session now, so a newer request's values can
                // appear. prepareType is 2 for reuse and 3 otherwise.
                this.info.prepareTime = this.startTime;
                this.info.startTime = this.startTime;
                this.info.elapsedTime = this.elapsedTime;
                this.info.prepareType = !this.isReuse ? 3 : 2;
                this.info.flagEnabled = this.session.flagEnabled;
                this.info.requestExtra = this.session.mediaInfo.requestExtra;
                this.info.attachment = null;
                this.info.preRenderInfo = this.session.mediaInfo.preRenderInfo;
                try {
                    weakListener.onPreparePlay(this.session.key, this.info);
                } catch (AbstractMethodError e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
