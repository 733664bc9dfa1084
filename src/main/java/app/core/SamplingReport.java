/*
 * Captures the SlaManager pre-sampling and SLA switches at construction and serialises its
 * SamplingRecord into a JSON object under the key sampling. Only pre_sampling and result are
 * always written; the other fields are added only when set. A put that throws leaves the returned
 * object empty.
 */
package app.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class SamplingReport {

    public final boolean preSamplingEnabled;
    public final boolean sampleEnabled;
    public SamplingRecord record = new SamplingRecord();

    public SamplingReport() {
        // The switches are read once here, so later changes in SlaManager do not affect this
        // report.
        this.preSamplingEnabled = SlaManager.getInstance().switches.preSampling;
        this.sampleEnabled = SlaManager.getInstance().switches.slaEnabled;
    }

    @NonNull
    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject sampling = new JSONObject();
            sampling.put("pre_sampling", record.preSampling);
            sampling.put("result", record.result.code);
            if (record.noSettingReason != CallbackStatus.NONE) {
                sampling.put("no_setting_reason", record.noSettingReason.code);
            }
            if (record.noCacheSettingReason != CallbackStatus.NONE) {
                sampling.put("no_cache_setting_reason", record.noCacheSettingReason.code);
            }
            // Zero also counts as unset, so a delay of 0 ms is not written.
            if (record.firstConfigDelay > 0L) {
                sampling.put("first_config_delay", record.firstConfigDelay);
            }
            SettingSource src = record.source;
            if (src != null && src != SettingSource.NONE) {
                sampling.put("source", src.code);
                // cache_timestamp is written only for SLA_CACHE, even if it is still -1.
                if (src == SettingSource.SLA_CACHE) {
                    sampling.put("cache_timestamp", record.cacheTimestamp);
                }
            }
            // Unlike first_config_delay, a value of 0.0 is written here; only negative values are
            // skipped.
            if (record.enableBaseApiAll >= 0.0d) {
                sampling.put("enable_base_api_all", record.enableBaseApiAll);
            }
            if (record.enableApiAllUpload >= 0) {
                sampling.put("enable_api_all_upload", record.enableApiAllUpload);
            }
            result.put("sampling", sampling);
        } catch (Exception ignored) {
        }
        // Never null; because sampling is attached last, the object is empty if any earlier put
        // failed.
        return result;
    }
}
