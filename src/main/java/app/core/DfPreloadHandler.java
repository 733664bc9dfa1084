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
    public final Task3 schedule(Task3 task) {
        // Builds a 7-bit code with df_preload_7 as the high bit and df_preload_1 as the low bit.
        // Installing only 1 and 3 gives 0b0000101 = 5, so the range is 0 to 127.
        int i = 0;
        // 按 df_preload_7 到 df_preload_1 是否已安装拼出 df 值
        for (int i2 = 7; i2 > 0; i2--) {
            i = (i * 2) + (DynamicFeatureManagerFactory.create(this.context).getInstalledModuleNames().contains("df_preload_" + i2) ? 1 : 0);
        }
        task.attribution.dfCode = i;
        PreloadProject[] projects = null;
        try {
            // Any failure reading or parsing the config leaves projects null, and only dfCode is
            // set.
            InputStream open = AppContextManager.application.getAssets().open("preload_df_config.json");
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            projects = GsonHolder.getInstance().getGson().fromJson(new String(bytes, StandardCharsets.UTF_8), PreloadProject[].class);
        } catch (Throwable unused) {
        }
        if (projects != null) {
            int length = projects.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    break;
                }
                PreloadProject project = projects[i3];
                // The first project whose dfCode equals the computed code decides the outcome.
                // Later duplicates are ignored.
                if (project.dfCode != i) {
                    i3++;
                } else if (project != null) {
                    Integer num = project.method;
                    // Only method 12 with an empty referrer overrides attribution. Missing strings
                    // become "", sourceType becomes 10, and the values are copied into the report
                    // extras.
                    if (num != null && num.intValue() == 12 && task.attribution.referrer.length() == 0) {
                        AttributionInfo info = task.attribution;
                        String str = project.mediaSource;
                        if (str == null) {
                            str = "";
                        }
                        info.mediaSource = str;
                        String str2 = project.campaign;
                        if (str2 == null) {
                            str2 = "";
                        }
                        info.campaign = str2;
                        info.sourceType = 10;
                        Map<String, String> map = task.report.extras;
                        map.put("df_code", String.valueOf(i));
                        String str3 = project.mediaSource;
                        if (str3 == null) {
                            str3 = "";
                        }
                        map.put("media_source", str3);
                        String str4 = project.campaign;
                        map.put("campaign", str4 != null ? str4 : "");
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
        // Always reports pending work.
        return true;
    }
}
