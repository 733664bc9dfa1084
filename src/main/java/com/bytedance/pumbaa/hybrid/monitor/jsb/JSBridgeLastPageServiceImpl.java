/*
 * Keeps a short-lived shared record of the JSB calls made from hybrid WebViews, keyed by JSB name.
 * Before a call, when the last-page setting is on, it stores the main-frame URL, scene name,
 * parameters and time. After a call, it drops that name's record and purges any record older than
 * one second. It never intercepts, and both handlers always return null, so the call proceeds
 * unchanged.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsb;

import X.EngineView;
import X.SecurityEventRequest;
import X.SecurityEventResult;
import shared.HybridSceneType;
import shared.HybridWebView;
import shared.JsbCallRecord;
import shared.JsbCallRecords;
import shared.LastPageSettings;

import android.view.View;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;

import java.util.Map;

import org.json.JSONObject;

public final class JSBridgeLastPageServiceImpl implements SparkSecurityJSBService {
    @Override
    public boolean interceptable() {
        return false;
    }

    @Override
    public SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest context) {
        // A missing name removes the "" key instead.
        JsbCallRecords.records.remove(context.params.get("JSBName") == null ? "" : context.params.get("JSBName"));
        for (Map.Entry<String, JsbCallRecord> entry : JsbCallRecords.records.entrySet()) {
            String name = entry.getKey();
            JsbCallRecord callInfo = entry.getValue();
            // A record expires strictly after 1000 ms. For example, one stamped at 5000 is kept at
            // time 6000 and removed at 6001.
            if (callInfo.time + 1000 < System.currentTimeMillis()) {
                JsbCallRecords.records.remove(name);
            }
        }
        return null;
    }

    @Override
    public SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest context) {
        // The enabled flag is read from settings only once and cached in a static, so later
        // settings changes are not seen by this handler.
        if (LastPageSettings.enabled == null) {
            LastPageSettings.enabled = Boolean.valueOf(LastPageSettings.getSettings().enable);
        }
        Boolean enabled = LastPageSettings.enabled;
        if (enabled == null || !enabled.booleanValue()) {
            return null;
        }
        try {
            EngineView engineView = null;
            Object engineViewObj = context.params.get("engineView");
            if (engineViewObj != null && (engineViewObj instanceof EngineView)) {
                engineView = (EngineView) engineViewObj;
            }
            if (engineView == null) {
                return null;
            }
            View realView = engineView.realView();
            // Only calls whose engine view is backed by a `HybridWebView` are recorded, since the
            // scene lookup needs its hybrid context.
            if (realView == null || !(realView instanceof HybridWebView)) {
                return null;
            }
            String mainFrameUrl = null;
            Object mainFrameUrlObj = context.params.get("mainframeURL");
            if (mainFrameUrlObj != null && (mainFrameUrlObj instanceof String)) {
                mainFrameUrl = (String) mainFrameUrlObj;
            }
            String jsbName = (String) context.params.get("JSBName");
            JSONObject param = null;
            Object model = context.params.get("JSBParamModel");
            if (model != null && (model instanceof JSONObject)) {
                param = (JSONObject) model;
            }
            // A record needs both a non-empty main-frame URL and a non-empty JSB name. A later
            // call with the same name replaces the earlier record.
            if (!(mainFrameUrl == null || mainFrameUrl.length() == 0)) {
                if (!(jsbName == null || jsbName.length() == 0)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    HybridSceneType hybridKitSceneInfo = (HybridSceneType) ((HybridWebView) realView).getHybridContext().getDependency(HybridSceneType.class);
                    // The scene name stays empty when the context provides no scene dependency.
                    String sceneName = "";
                    if (hybridKitSceneInfo != null) {
                        sceneName = hybridKitSceneInfo.name();
                    }
                    JsbCallRecords.records.put(jsbName, new JsbCallRecord(mainFrameUrl, sceneName, jsbName, param, currentTimeMillis));
                }
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
