/*
 * Writes anr_config.txt into the given directory through AnrConfigFile. The calls run in a fixed
 * order: begin, then each key with its value and a separator before the next key, then flush and
 * close.
 */
package app.core;

import android.os.Build;
import android.os.Process;

import java.io.File;

public final class AnrConfigWriter {
    public static void writeConfig(File file, int adj) {
        String path = new StringBuilder().append(file.getAbsolutePath()).append("/anr_config.txt").toString();
        AnrConfigFile writer = new AnrConfigFile(path);
        writer.begin();
        writer.key("oom_adj");
        writer.writeInt(adj);
        writer.separator();
        writer.key("enable_upload_bg_anr");
        writer.writeBoolean(false);
        writer.separator();
        writer.key("enable_new_anr");
        writer.writeBoolean(AnrReportedFlag.reported);
        // Process.getStartElapsedRealtime exists only from API 24, so older devices omit
        // init_sub_launch_time. For example, a base of 5200 minus a start of 5000 writes 200.
        if (Build.VERSION.SDK_INT >= 24) {
            long subTime = CrashAppContext.getInstance().elapsedBaseTime - Process.getStartElapsedRealtime();
            writer.separator();
            writer.key("init_sub_launch_time");
            writer.writeLong(subTime);
        }
        writer.flush();
        writer.close();
    }
}
