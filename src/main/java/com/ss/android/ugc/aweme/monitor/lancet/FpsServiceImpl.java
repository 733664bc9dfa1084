/*
 * Turns an fps record and optional extra fields into one JSON report. The report is kept as
 * lastReport and logged under the FpsService tag.
 */
package com.ss.android.ugc.aweme.monitor.lancet;

import android.util.Log;

import com.ss.android.service.IFpsService;

import core.FpsRecord;

import org.json.JSONException;
import org.json.JSONObject;

public final class FpsServiceImpl implements IFpsService {
    public JSONObject lastReport;

    @Override
    public final void traceFpsFromMeasuringList(FpsRecord fpsRecord, JSONObject extraJson) {
        // A null record leaves lastReport as it was.
        if (fpsRecord == null) {
            return;
        }
        try {
            // The extra fields are copied first, so the record's own scene and fps win on a clash.
            JSONObject report = extraJson != null ? new JSONObject(extraJson.toString()) : new JSONObject();
            report.put("scene", fpsRecord.scene);
            report.put("fps", fpsRecord.fps);
            // The report is stored only after both puts succeed, so a JSONException keeps the
            // older report.
            lastReport = report;
            Log.i("FpsService", report.toString());
        } catch (JSONException ignored) {
        }
    }
}
