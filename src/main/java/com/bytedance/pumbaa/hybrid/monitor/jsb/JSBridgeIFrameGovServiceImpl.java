/*
 * Checks, before a JSB method runs, whether the call comes from an iframe whose page pair is
 * allowed. With the allowlist setting off it returns null. It skips calls without both frame URLs
 * and calls whose JSB name is exempt. Otherwise it looks for an allow-list entry whose main-frame
 * and iframe patterns both occur in the URLs. A miss can emit a "pns_hybrid_dm_shutdown" report.
 * Only when blocking is enabled does the method return an outcome: the allow result on a match,
 * otherwise a result carrying error 101. With blocking off it returns null even after a report.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsb;

import shared.FeatureUsage;
import shared.IframeAllowlistSettings;
import shared.JsbError;
import X.SecurityEventResult;
import X.SecurityEventRequest;

import android.net.Uri;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.hybrid.governance.jsb.IframeItem;
import com.bytedance.pumbaa.hybrid.monitor.setting.PnsJsbIframeAllowlistModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class JSBridgeIFrameGovServiceImpl implements SparkSecurityJSBService {
    public final IEventMonitor monitor;

    public JSBridgeIFrameGovServiceImpl(IEventMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public boolean interceptable() {
        return true;
    }

    @Override
    public SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        // Nothing is checked after execution.
        return null;
    }

    @Override
    public SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        PnsJsbIframeAllowlistModel model = IframeAllowlistSettings.get();
        if (!model.enable) {
            return null;
        }
        FeatureUsage.record("JSBIframeControl");
        SecurityEventResult result = null;
        check: {
            try {
                Object mainFrameUrlObj = event.params.get("mainframeURL");
                String mainFrameUrl;
                if (mainFrameUrlObj instanceof String) {
                    mainFrameUrl = (String) mainFrameUrlObj;
                } else {
                    mainFrameUrl = null;
                }
                Object iframeUrlObj = event.params.get("iframeURL");
                String iframeUrl;
                if (iframeUrlObj instanceof String) {
                    iframeUrl = (String) iframeUrlObj;
                } else {
                    iframeUrl = null;
                }
                // A missing, non-String or empty URL means there is no iframe pair to judge, so
                // the call passes untouched even when blocking is on.
                if (mainFrameUrl == null || mainFrameUrl.length() == 0 || iframeUrl == null || iframeUrl.length() == 0) {
                    return null;
                }
                // A name that is not a String throws here; the catch below handles it.
                String jsbName = (String) event.params.get("JSBName");
                // JSB names on `jsbList` are exempt from the iframe check.
                if (jsbName != null && jsbName.length() != 0 && model.jsbList.contains(jsbName)) {
                    return null;
                }
                Iterator<IframeItem> iterator = model.allowList.iterator();
                IframeItem item;
                do {
                    if (!iterator.hasNext()) {
                        if (model.hintEnable) {
                            JSONObject hint = new JSONObject();
                            hint.put("JSB", jsbName);
                            hint.put("iframeUrl", iframeUrl);
                            hint.put("mainFrameUrl", mainFrameUrl);
                            System.currentTimeMillis();
                        }
                        // Reporting happens on every miss, independent of blocking. The "blocked"
                        // field records whether the miss will actually be blocked.
                        if (model.reportEnable) {
                            Uri iframeUri = Uri.parse(iframeUrl);
                            Uri mainFrameUri = Uri.parse(mainFrameUrl);
                            IEventMonitor eventMonitor = monitor;
                            if (eventMonitor != null) {
                                JSONObject report = new JSONObject();
                                report.put("scene", "iframe_jsb");
                                report.put("method", jsbName);
                                report.put("host", iframeUri.getHost());
                                report.put("path", iframeUri.getPath());
                                report.put("url", iframeUrl);
                                report.put("web_url", mainFrameUrl);
                                report.put("web_host", mainFrameUri.getHost());
                                report.put("blocked", model.blockEnable ? 1 : 0);
                                eventMonitor.monitorEvent("pns_hybrid_dm_shutdown", report, null, null);
                            }
                        }
                        // A miss leaves `result` null, which the block step below turns into the
                        // error result.
                        result = null;
                        break check;
                    }
                    item = iterator.next();
                } while (item.mainframe.length() <= 0 || item.iframe.length() <= 0 || !StringsKt.contains(mainFrameUrl, item.mainframe, false)
                        || !StringsKt.contains(iframeUrl, item.iframe, false));
                // The frame pair is on the allow list.
                result = new SecurityEventResult(false, null);
            } catch (Throwable e) {
                // Failures fall through to the block decision below.
            }
        }
        // With blocking off, even an allow-list match returns null, so the allow result is only
        // seen in blocking mode.
        if (!model.blockEnable) {
            return null;
        }
        if (result == null) {
            Map map = Collections.singletonMap("error", new JsbError(101, "can not invoke JSB in iframe"));
            result = new SecurityEventResult(true, map);
        }
        return result;
    }
}
