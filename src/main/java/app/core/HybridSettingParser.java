/*
 * Parses the raw settings JSON in rawJson into a setting stored on resultHolder, and reports parse
 * time and rule counts as a custom monitor event. Both rawJson and resultHolder must be set before
 * parseSettings is called; if either is missing it returns null.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class HybridSettingParser {
    public final HybridSettingInitConfig config;
    public long lastUpdateTime;
    public SettingHolder resultHolder;
    public String rawJson;

    public HybridSettingParser(HybridSettingInitConfig hybridSettingInitConfig) {
        this.config = hybridSettingInitConfig;
    }

    public final SettingHolder parseSettings() {
        SettingHolder holder = null;
        try {
            if (TextUtils.isEmpty(this.rawJson)) {
                return null;
            }
            if (this.resultHolder == null) {
                return null;
            }
            String json = this.rawJson;
            long startTime = System.currentTimeMillis();
            SettingHolder parsed = new SettingHolder();
            try {
                JSONObject data = JsonUtils.parseObject(json).optJSONObject("data");
                JSONObject bidInfo = JsonUtils.optJsonObject("bid_info", data);
                // A missing data object gives setting id 0.
                parsed.setting = HybridSettingData.parse(data != null ? data.optLong("setting_id", 0L) : 0L, bidInfo);
                // 上报解析耗时和规则数量
                HashMap metrics = new HashMap<>();
                metrics.put("bid_count", (long) parsed.setting.bidConfigs.size());
                metrics.put("regex_count", (long) parsed.setting.regexConfigs.size());
                metrics.put("setting_parse_time", System.currentTimeMillis() - startTime);
                MonitorReporter.reportCustom(null, "setting_parse_perf", null, metrics);
            } catch (Throwable th) {
                ErrorReporter.report("startup_handle", th);
            }
            // The existing resultHolder instance is updated and returned; parsed itself is
            // discarded.
            holder = this.resultHolder;
            holder.setting = parsed.setting;
            return holder;
        } catch (Throwable th) {
            ErrorReporter.report("startup_handle", th);
            return holder;
        }
    }
}
