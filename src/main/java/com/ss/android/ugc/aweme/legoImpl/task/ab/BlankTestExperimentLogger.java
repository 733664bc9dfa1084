/*
 * Sends one analytics event per call, with the given label as its only parameter.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the blank (A/A) test exposure of this start, tagged with the build flavour's label.
 */
public final class BlankTestExperimentLogger {
    public static final BlankTestExperimentLogger INSTANCE = new BlankTestExperimentLogger();

    public void logAll(String label) {
        JSONObject params = new JSONObject();
        try {
            // put throws only for non-finite numbers, which can't occur here. A null label removes
            // the key, so the event goes out with no parameters.
            params.put("label", label);
        } catch (JSONException ignored) {
        }
        AppLog.onEventV3("blank_test_experiment", params);
    }
}
