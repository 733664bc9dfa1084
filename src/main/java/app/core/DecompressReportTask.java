/*
 * Builds and sends one decompression report when called. It wraps the caller's params and an event
 * name into report_info, then adds the constructor's device and build fields. Free and total
 * internal storage in megabytes, a client timestamp and the build fingerprint go in too, and the
 * map is handed to DecompressReporter.report. Returns 0 on success; any exception is printed and
 * Unit.INSTANCE is returned instead.
 */
package app.core;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONObject;

public final class DecompressReportTask<V> implements Callable {
    public final Map<String, ?> params;
    public final String eventSuffix;
    public final Object status;
    public final Object duration;
    public final int reportType;
    public final String deviceId;
    public final int aid;
    public final int versionCode;
    public final String channel;

    public DecompressReportTask(Map<String, ?> map, String str, Object obj, Object obj2, int i, String str2, int i2, int i3, String str3) {
        this.params = map;
        this.eventSuffix = str;
        this.status = obj;
        this.duration = obj2;
        this.reportType = i;
        this.deviceId = str2;
        this.aid = i2;
        this.versionCode = i3;
        this.channel = str3;
    }

    @Override
    public final Object call() {
        try {
            JSONObject jjSONObject = new JSONObject(this.params);
            // The event name is a fixed prefix plus eventSuffix; concat throws on a null suffix,
            // which lands in the outer catch.
            jjSONObject.put("event", "zoin_decompress_mini_".concat(eventSuffix));

            // LinkedHashMap keeps the fields in insertion order.
            final Map<String, Object> map = new LinkedHashMap<>();
            map.put("status", status);
            map.put("duration", duration);
            map.put("report_info", jjSONObject.toString());
            map.put("report_type", reportType);
            map.put("device_id", deviceId);
            map.put("aid", aid);
            map.put("version_code", versionCode);
            map.put("channel", channel);
            map.put("device_brand", Build.BRAND);
            map.put("os_sdk_int", Build.VERSION.SDK_INT);

            JSONObject jSONObject = new JSONObject();
            // Storage lookup has its own catch, so a failure here still sends the report, with
            // "{}" as available_storage_size.
            try {
                File dataDirectory = Environment.getDataDirectory();
                String dataPath = dataDirectory.getAbsolutePath();
                StatFs statFs = new StatFs(dataPath);
                long availableBytes = statFs.getAvailableBytes();
                // sizes are reported in megabytes
                double availableKb = availableBytes / 1024L;
                jSONObject.put("inner", availableKb / 1024.0);
                // Total is block size times block count, converted the same way.
                jSONObject.put("innerTotal", (statFs.getBlockSizeLong() * statFs.getBlockCountLong()) / 1024L / 1024.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("available_storage_size", jSONObject.toString());

            map.put("client_timestamp", System.currentTimeMillis());
            map.put("device_fp", Build.FINGERPRINT);
            DecompressReporter.report(map);

            map.toString();
            return 0;
        } catch (Exception e2) {
            e2.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
