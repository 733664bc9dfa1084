/*
 * Task posted through the session's callback handler when a strongly held listener is notified of
 * a prepare asynchronously. It calls the one-argument onPreparePlay, completes the info object,
 * then calls the two-argument overload.
 */
package app.core;

public final class PreparePlayTask implements Runnable {
    public final long startTime;
    public final long elapsedTime;
    public final PlaySession2 info;
    public final PlaySession session;

    public PreparePlayTask(PlaySession session2, PlaySession2 playSession2, long startTime, long tStart, boolean isReuse) {
        this.session = session2;
        this.info = playSession2;
        this.startTime = startTime;
        this.elapsedTime = tStart;
        this.isReuse = isReuse;
    }

    public final boolean isReuse;

    @Override
    public final void run() {
        // The listener is read only when the task runs, so a listener cleared in the meantime gets
        // nothing. requestExtra and preRenderInfo also come from the session's request at that
        // moment, and prepareType is 2 for reuse and 3 otherwise.
        if (this.session.listener != null) {
            this.session.listener.onPreparePlay(this.session.key);
            this.info.startTime = this.startTime;
            this.info.prepareTime = this.startTime;
            this.info.elapsedTime = this.elapsedTime;
            this.info.prepareType = !this.isReuse ? 3 : 2;
            this.info.flagEnabled = this.session.flagEnabled;
            this.info.requestExtra = this.session.mediaInfo.requestExtra;
            this.info.attachment = null;
            this.info.preRenderInfo = this.session.mediaInfo.preRenderInfo;
            try {
                this.session.listener.onPreparePlay(this.session.key, this.info);
            } catch (AbstractMethodError e) {
                e.printStackTrace();
            }
        }
    }
}
