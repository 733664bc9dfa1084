/*
 * Configures the monitoring SDK from static app state. It builds a header JSON from AppLog's copy
 * plus device id, channel, version and aid fields, and registers DefaultTTNetImpl as the
 * IHttpService. It then hands region-ordered settings URLs, MonitorUrls.urls and the headers to
 * SDKMonitorUtils. Last, it moves tasks queued on MonitorReporter onto its executor and schedules
 * a CachedTaskRestorer. AppContextManager's fields must be set before init runs.
 */
package app.core;

import android.app.Application;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.services.apm.api.IHttpService;
import com.ss.android.common.applog.AppLog;
import com.talnenia.musically.go.monitor.DefaultTTNetImpl;

import java.util.Arrays;

import org.json.JSONObject;

public final class AppMonitorInit {
  public static void init() {
    Application app = AppContextManager.application;
    int appId = AppContextManager.minSdkVersion;
    JSONObject headers = null;
    // A null copy and a thrown exception both fall back to an empty object, so the puts below
    // always have a target.
    try {
      headers = AppLog.getHeaderCopy();
      if (headers == null) {
        headers = new JSONObject();
      }
    } catch (Exception e) {
      e.printStackTrace();
      headers = new JSONObject();
    }

    // One failing put skips every later put in this block.
    try {
      headers.put("device_id", AppLog.getServerDeviceId());
      headers.put("channel", AppContextManager.channel);
      headers.put("app_version", AppContextManager.businessVersionInfo.versionName);
      headers.put("update_version_code", String.valueOf(AppContextManager.businessVersionInfo.versionCode));
      headers.put("aid", AppContextManager.appId);
    } catch (Exception e) {
      // ignore
    }

    ProxyServiceLocator.registerService(IHttpService.class, new DefaultTTNetImpl());
    // A region inside asiaPacificCountryCodes puts the mon settings URL first and the mon-va one
    // second, and any other region swaps them; the mon-sg URL is always third.
    SDKMonitorUtils.LC(String.valueOf(appId), Arrays.asList(
        RegionDetector.asiaPacificCountryCodes.contains(RegionDetector.getRegion())
            ? "https://mon.monitor.example/monitor/appmonitor/v2/settings"
            : "https://mon-va.monitor.example/monitor/appmonitor/v2/settings",
        RegionDetector.asiaPacificCountryCodes.contains(RegionDetector.getRegion())
            ? "https://mon-va.monitor.example/monitor/appmonitor/v2/settings"
            : "https://mon.monitor.example/monitor/appmonitor/v2/settings",
        "https://mon-sg.monitor.example/monitor/appmonitor/v2/settings"));

    SDKMonitorUtils.LCC(String.valueOf(appId), MonitorUrls.urls);
    SDKMonitorUtils.LBL(app, String.valueOf(appId), headers, new MonitorCommonParamsProvider());

    synchronized (MonitorReporter.class) {
      if (MonitorReporter.pendingTasks != null) {
        for (Runnable task : MonitorReporter.pendingTasks) {
          MonitorReporter.reportExecutor.submit(task);
        }
        MonitorReporter.pendingTasks.clear();
      }
      MonitorReporter.reportExecutor.submit(new CachedTaskRestorer());
    }
  }
}
