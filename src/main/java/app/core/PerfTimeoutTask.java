/*
 * Reports pendingJson when the recorder already has one and an empty JSONObject otherwise, so
 * report always gets a non-null object.
 */
package app.core;

import org.json.JSONObject;

/**
 * Runs 2 s after a scene stopped unless its frame rate arrived first (setScale cancels it): the
 * recorder is told with what it has, which ends the measurement.
 */
public final class PerfTimeoutTask implements Runnable {
    public final PerfEventRecorder recorder;

    public PerfTimeoutTask(PerfEventRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.report(recorder.pendingJson != null ? recorder.pendingJson : new JSONObject());
    }
}
