/*
 * Forwards scale values from a frame buffer to the session's PerfEventRecorder, and does nothing
 * when the session has no recorder.
 */
package app.core;

public final class PerfScaleForwarder implements DoubleCallback {
    public final PerfSession session;

    public PerfScaleForwarder(PerfSession perfSession) {
        this.session = perfSession;
    }

    @Override // app.core.DoubleCallback
    public final void setScale(double d) {
        PerfSession perfSession = this.session;
        perfSession.getClass();
        if (perfSession.recorder != null) {
            perfSession.recorder.setScale(d);
        }
        perfSession.getClass();
    }
}
