/*
 * Forwards JSON reports from a frame buffer to the session's PerfEventRecorder, and does nothing
 * when the session has no recorder.
 */
package app.core;

import org.json.JSONObject;

public final class PerfJsonForwarder implements PerfReportCallback {
    public final PerfSession session;

    public PerfJsonForwarder(PerfSession perfSession) {
        this.session = perfSession;
    }

    @Override // app.core.PerfReportCallback
    public final void report(JSONObject json) {
        PerfSession perfSession = this.session;
        perfSession.getClass();
        if (perfSession.recorder != null) {
            perfSession.recorder.report(json);
        }
    }
}
