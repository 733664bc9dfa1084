/*
 * Turns a Spark security will-web-router request into a RouteContext and hands it to the
 * RouterGov. The request's parameter map supplies the URL, runtime type, dataflow id and a
 * context, and the runtime type decides how the RouteEvent is built. CCT also sends a custom-tab
 * report to the configured handlers, Spark routes on an embedded url query parameter, and
 * SparkThird uses the URL as it is. Any failure while parsing is caught, and the context is
 * dispatched whether or not it has an event.
 */
package com.bytedance.pumbaa.hybrid.governance.router;

import kotlin.collections.MapsKt;
import X.SecurityEventResult;
import X.RouterType;
import X.SecurityEventRequest;
import X.WebViewConfigHolder;
import X.UrlWhitelist;
import X.RouteEvent;
import X.ActivityLifecycleManager;
import X.InteriorType;
import X.ReportHandler;
import X.WebViewMonitorConfig;
import X.ReportOptions;
import X.RouteContext;
import X.RouterGov;
import X.HybridContextHolder;
import X.RuleResult;

import android.content.Context;
import android.net.Uri;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebRouterService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Pair;

import org.json.JSONObject;

public final class ThirdWebRouterServiceImpl implements SparkSecurityWebRouterService {

    public final RouterGov service;

    public ThirdWebRouterServiceImpl(RouterGov router) {
        this.service = router;
    }

    @Override
    public boolean interceptable() {
        return true;
    }

    @Override
    public SecurityEventResult handleWillWebRouterWithEvent(SecurityEventRequest wg) {

        // Created before the try so that it is dispatched even when parsing stops early or throws.
        RouteContext ctx = new RouteContext();
        Throwable error = null;

        // Breaking out of this labeled block skips building the event but still reaches the
        // dispatch below.
        parse:
        try {

            // Set first, so the request is on the context even if a later parameter read fails.
            ctx.request = wg;

            String url = (String) wg.params.get("URL");
            // URL, web_runtime and dataflowId are required: a missing value makes the unboxing or
            // isEmpty call throw, and the catch then leaves the context without an event.
            int runtime = (int) wg.params.get("web_runtime");
            String runtimeName = (String) wg.params.get("runtime_name");
            int flowId = (int) wg.params.get("dataflowId");
            Object contextRef = wg.params.get("context");
            Reference reference = contextRef instanceof WeakReference ? (WeakReference) contextRef : null;
            Context ui;
            // The caller's context is used while its WeakReference still holds it; otherwise the
            // application stored by the lifecycle manager is used, and that can itself be null.
            if (reference == null || (ui = (Context) reference.get()) == null) {
                ui = ActivityLifecycleManager.application;
            }

            // An empty URL leaves ctx.event null.
            if (url.isEmpty()) break parse;

            Uri innerParsedURI = Uri.parse(url);
            // runtime is compared with enum ordinals, so callers must send values in RouterType's
            // declaration order; a runtime that matches none of the three branches also leaves the
            // event null.
            if (runtime == RouterType.CCT.ordinal()) {
                WebViewMonitorConfig monitorConfig = WebViewConfigHolder.config;
                if (monitorConfig != null && monitorConfig.enabled) {
                    // Report failures are kept here so they do not abort routing: they go to the
                    // error reporter, and the CCT event is still built.
                    Throwable reportError = null;
                    try {
                        String caller = ActivityLifecycleManager.getCurrentActivityName();
                        JSONObject report = new JSONObject();
                        report.put("relativeViewType", "H5");
                        report.put("containerType", "Activity");
                        report.put("containerName", "org.chromium.chrome.browser.customtabs.CustomTabActivity");
                        report.put("caller", caller);
                        report.put("callee", "org.chromium.chrome.browser.customtabs.CustomTabActivity");
                        report.put("dataflowId", flowId);
                        report.put("is_interior", InteriorType.THIRD.name());
                        report.put("is_iab", 0);
                        report.put("jumpTimes", 0);
                        ReportOptions options = new ReportOptions(false, true, 1);
                        // The config is read again, so the handlers come from whichever config is
                        // current at this point.
                        WebViewMonitorConfig currentConfig = WebViewConfigHolder.config;
                        if (currentConfig != null) {
                            Iterable handlers = currentConfig.reportHandlers;
                            if (handlers != null) {
                                for (ReportHandler handler : (Iterable<ReportHandler>) handlers) {
                                    handler.report(report, options);
                                }
                            }
                        }
                        report.toString();
                    } catch (Throwable e) {
                        reportError = e;
                    }
                    if (reportError != null) {
                        HybridContextHolder.reportError(reportError, "chrome_custom_tab_reporter_reportCCT_error",
                                MapsKt.mapOf(new Pair<>("message", "chrome_custom_tab_reporter_reportCCT_error")));
                    }
                }
                // isInner is true when the whitelist does not allow the URI.
                boolean isInner = !UrlWhitelist.get().isAllowed(innerParsedURI);
                // For CCT the original URL and its parsed form serve as both the inner and the
                // external target.
                ctx.event =
                        new RouteEvent(
                                wg,
                                url,
                                innerParsedURI,
                                url,
                                innerParsedURI,
                                runtime,
                                flowId,
                                ui,
                                isInner);
            } else if (runtime == RouterType.Spark.ordinal()) {
                String externalURL = innerParsedURI.getQueryParameter("url");
                externalURL = externalURL != null ? externalURL : url;

                // Targets that do not start with http (a check that also lets https through) stop
                // parsing with no event.
                if (externalURL.isEmpty() || !externalURL.startsWith("http")) {
                    break parse;
                }

                Uri externalParsedURI = Uri.parse(externalURL);
                // container_id and web_ui_type are read only for Spark; a missing web_ui_type
                // throws on unboxing and is caught below.
                String containerId = (String) wg.params.get("container_id");
                int webUIType = (int) wg.params.get("web_ui_type");
                // Unlike the other branches, the whitelist check here uses the external target
                // rather than the outer URL.
                boolean isInner = !UrlWhitelist.get().isAllowed(externalParsedURI);
                ctx.event =
                        new RouteEvent(
                                wg,
                                url,
                                innerParsedURI,
                                externalURL,
                                externalParsedURI,
                                runtime,
                                flowId,
                                ui,
                                isInner,
                                containerId,
                                webUIType,
                                runtimeName);
            } else if (runtime == RouterType.SparkThird.ordinal()) {
                // SparkThird builds the same event shape as CCT but sends no custom-tab report.
                boolean isInner = !UrlWhitelist.get().isAllowed(innerParsedURI);
                ctx.event =
                        new RouteEvent(
                                wg,
                                url,
                                innerParsedURI,
                                url,
                                innerParsedURI,
                                runtime,
                                flowId,
                                ui,
                                isInner);
            }
            Objects.toString(ctx.event);
        } catch (Throwable e) {
            // Any throwable, including a ClassCastException from a parameter of the wrong type, is
            // kept, and dispatch still goes ahead.
            error = e;
        }

        if (error != null) {
            // walks at most 31 frames of the failure; the frame details are not used further
            StackTraceElement[] stackTrace = error.getStackTrace();
            int count = 0;
            for (StackTraceElement element : stackTrace) {
                count++;
                element.getClassName();
                element.getMethodName();
                element.getFileName();
                element.getLineNumber();
                if (count > 30) {
                    break;
                }
            }
        }

        // With no router, or with a null rule result, the request gets a null result.
        RuleResult r =
                null != service ? service.dispatch(ctx) : null;
        return null != r ? r.result : null;
    }

    @Override
    public SecurityEventResult handleDidWebRouterWithEvent(SecurityEventRequest wg) {
        // The did-router callback always returns null and performs no routing work.
        return null;
    }
}
