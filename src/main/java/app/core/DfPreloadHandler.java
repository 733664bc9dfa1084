/*
 * Turns the installed df_preload modules into a 7-bit code, stores it on the task's attribution,
 * then looks that code up in the bundled preload_df_config.json. The first project with that code
 * either fills the media source, campaign and report extras or flags the attribution as unmatched,
 * and the same task is returned.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.appsflayer.PreloadProject;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// 比较 df 值
public final class DfPreloadHandler implements TaskScheduler {
    public final Context context;

    // 构造函数
    public DfPreloadHandler(Context context) {
        this.context = context;
    }

    // 处理任务信息
    @Override
    public final AttributionPass schedule(AttributionPass task) {
        int dfCode = 0;
        // 按 df_preload_7 到 df_preload_1 是否已安装拼出 df 值
        for (int moduleNumber = 7; moduleNumber > 0; moduleNumber--) {
            dfCode = (dfCode * 2) + (DynamicFeatureManagerFactory.create(this.context).getInstalledModuleNames().contains("df_preload_" + moduleNumber) ? 1 : 0);
        }
        task.attribution.dfCode = dfCode;
        PreloadProject[] projects = null;
        try {
            // Any failure reading or parsing the asset is swallowed, leaving projects null so that
            // matching is skipped.
            InputStream input = AppContextManager.application.getAssets().open("preload_df_config.json");
            byte[] bytes = new byte[input.available()];
            input.read(bytes);
            input.close();
            projects = GsonHolder.getInstance().getGson().fromJson(new String(bytes, StandardCharsets.UTF_8), PreloadProject[].class);
        } catch (Throwable unused) {
        }
        if (projects != null) {
            int length = projects.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                PreloadProject project = projects[index];
                // The loop breaks after the first project whose dfCode matches; without a match,
                // only dfCode changes.
                if (project.dfCode != dfCode) {
                    index++;
                } else if (project != null) {
                    Integer method = project.method;
                    // Only method 12 with an empty referrer qualifies; a null mediaSource or
                    // campaign becomes an empty string on both the attribution and the extras.
                    if (method != null && method.intValue() == 12 && task.attribution.referrer.length() == 0) {
                        AttributionInfo info = task.attribution;
                        String mediaSource = project.mediaSource;
                        if (mediaSource == null) {
                            mediaSource = "";
                        }
                        info.mediaSource = mediaSource;
                        String campaign = project.campaign;
                        if (campaign == null) {
                            campaign = "";
                        }
                        info.campaign = campaign;
                        info.sourceType = 10;
                        Map<String, String> extras = task.report.extras;
                        extras.put("df_code", String.valueOf(dfCode));
                        String reportedMediaSource = project.mediaSource;
                        if (reportedMediaSource == null) {
                            reportedMediaSource = "";
                        }
                        extras.put("media_source", reportedMediaSource);
                        String reportedCampaign = project.campaign;
                        extras.put("campaign", reportedCampaign != null ? reportedCampaign : "");
                    } else if (task.attribution.mediaSource.length() == 0) {
                        task.attribution.unmatched = 1;
                    }
                    break;
                }
            }
        }
        return task;
    }

    // 是否有待处理任务
    @Override
    public final boolean hasPending() {
        // Returns true in every case.
        return true;
    }
}
