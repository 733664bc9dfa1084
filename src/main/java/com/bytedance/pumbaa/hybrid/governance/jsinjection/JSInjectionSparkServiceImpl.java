/*
 * Adapts Spark security JS-injection callbacks to the governance chain. Each of the four handler
 * methods tags the event with its own trigger type and calls executeInjection. executeInjection
 * unpacks the event params into JsInjectionParams, runs the chain, and returns the chain's result,
 * or a default result with handled false. When JsGuardMonitor is enabled and a WebView is present,
 * it also queues a report task on a lazily created thread pool. Throwables raised inside that work
 * are reported, and the caller gets the default result instead.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection;

import X.ContainerInfo;
import X.ContainerInfoResolver;
import X.HybridContextHolder;
import X.JsGuardMonitor;
import X.JsGuardMonitorConfig;
import X.JsGuardReportTask;
import X.JsInjectionChain;
import X.JsInjectionChainResult;
import X.JsInjectionContext;
import X.JsInjectionParams;
import X.JsInjectionTriggerType;
import kotlin.collections.MapsKt;
import X.PageUrlInfo;
import X.PageUrlParser;
import X.ResultFailure;
import X.ResultUtils;
import X.SecurityEventRequest;
import X.SecurityEventResult;
import X.ThreadPoolFactory;
import X.ThreadPoolOptions;
import X.ThreadPoolOptionsBuilder;
import X.ThreadPoolType;
import X.WebViewMonitorTag;

import android.webkit.WebView;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService;
import com.bytedance.hybrid.spark.security.web_js.setting.JSInjectConfig;
import com.tiktok.lite.go.R;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Unit;

public final class JSInjectionSparkServiceImpl implements SparkSecurityJSInjectionService {
    public final JsInjectionChain chain;

    public JSInjectionSparkServiceImpl(JsInjectionChain chain) {
        this.chain = chain;
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService
    public SecurityEventResult handleWillEvaluateJSWithEvent(SecurityEventRequest event) {
        return executeInjection(event, JsInjectionTriggerType.WILL_EVALUATE);
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService
    public SecurityEventResult handleWillLoadURLWithScriptWithEvent(SecurityEventRequest event) {
        return executeInjection(event, JsInjectionTriggerType.WILL_LOAD_URL_WITH_SCRIPT);
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService
    public SecurityEventResult handleEvaluateJSByJSInjectSDKWithEvent(SecurityEventRequest event) {
        return executeInjection(event, JsInjectionTriggerType.EVALUATE_BY_JS_INJECT_SDK);
    }

    @Override // com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService
    public SecurityEventResult handleInitScriptByJSInjectSDKWithEvent(SecurityEventRequest event) {
        return executeInjection(event, JsInjectionTriggerType.INIT_SCRIPT_BY_JS_INJECT_SDK);
    }

    /**
     * A value that is missing or of the wrong type under any key becomes null, except
     * is_iframe_scene, which becomes false. For example, with URL set to u, is_iframe_scene true
     * and no main_frame_url, both url and mainFrameUrl end up as u.
     */
    public final SecurityEventResult executeInjection(SecurityEventRequest event, JsInjectionTriggerType mode) {
        Object outcome;
        try {
            JsInjectionContext context = new JsInjectionContext(mode);
            // If params is null, the exception is caught by the outer handler and the default
            // result is returned.
            Map<String, Object> map = event.params;
            Object urlValue = map.get("URL");
            String url = urlValue instanceof String ? (String) urlValue : null;
            Object iframeValue = map.get("is_iframe_scene");
            Boolean iframeFlag = iframeValue instanceof Boolean ? (Boolean) iframeValue : null;
            boolean isIframeScene = iframeFlag != null ? iframeFlag.booleanValue() : false;
            String mainFrameUrl = url;
            if (isIframeScene) {
                // inside an iframe the main frame URL is preferred when present
                Object mainFrameValue = map.get("main_frame_url");
                String frameUrl = mainFrameValue instanceof String ? (String) mainFrameValue : null;
                mainFrameUrl = frameUrl == null ? mainFrameUrl : frameUrl;
            }

            Object viewValue = map.get("engine_view");
            WebView engineView = viewValue instanceof WebView ? (WebView) viewValue : null;
            Object scriptValue = map.get("inject_script");
            String script = scriptValue instanceof String ? (String) scriptValue : null;
            Object configValue = map.get("inject_config");
            JSInjectConfig injectConfig = configValue instanceof JSInjectConfig ? (JSInjectConfig) configValue : null;
            Object dataflowValue = map.get("dataflowId");
            Number dataflowId = dataflowValue instanceof Number ? (Number) dataflowValue : null;
            // Any Number is narrowed with intValue, so a Long 5 becomes 5 and a Double 2.9 becomes
            // 2.
            context.params = new JsInjectionParams(context.triggerType, map, url, engineView, script, injectConfig, dataflowId != null ? Integer.valueOf(dataflowId.intValue()) : null, isIframeScene, mainFrameUrl);
            JsInjectionChainResult chainResult = this.chain.execute(context);
            // The chain result is used whenever it is non-null. A null chain result, or a null
            // result inside it, falls back to handled false with info "inject success".
            SecurityEventResult result = chainResult != null ? chainResult.result : null;
            if (result == null) {
                result = new SecurityEventResult(false, Collections.singletonMap("info", "inject success"));
            }
            outcome = result;

            JsInjectionParams injectedParams = context.params;
            // only the first 40 characters of the URL are reported
            String clippedUrl = injectedParams.url;
            // A 100-character URL is cut to its first 40 characters. One of 40 characters or fewer
            // is kept as it is, and a null URL is reported as an empty string below.
            if ((clippedUrl != null ? clippedUrl.length() : 0) > 40 && (clippedUrl = injectedParams.url) != null) {
                clippedUrl = clippedUrl.substring(0, 40);
            }
            String triggerName = mode.name();
            String reportUrl = clippedUrl == null ? "" : clippedUrl;
            WebView view = injectedParams.view;
            boolean handled = result.handled;
            // The Throwable is only created for handled events, and captures the current call
            // stack so the report can show who triggered the injection.
            Throwable stackTrace = handled ? new Throwable() : null;
            JSInjectConfig config = injectedParams.config;
            String configName;
            if (config == null || (configName = config.name) == null) {
                configName = "";
            }
            JsGuardMonitorConfig monitorConfig = JsGuardMonitor.config;
            // Reporting needs both an enabled monitor config and a WebView. Otherwise the method
            // returns the result without queuing anything.
            if (monitorConfig != null && monitorConfig.enabled && view != null) {
                Object reportOutcome;
                try {
                    // A tag under this id that is not a WebViewMonitorTag is passed on as null.
                    Object tag = view.getTag(R.id.dfm);
                    reportOutcome = null;
                    WebViewMonitorTag monitorTag = tag instanceof WebViewMonitorTag ? (WebViewMonitorTag) tag : null;
                    PageUrlInfo pageUrlInfo = PageUrlParser.parse(view.getUrl());
                    ContainerInfo containerInfo = ContainerInfoResolver.resolve(view);
                    if (JsGuardMonitor.executor == null) {
                        // the report executor is created lazily on first use
                        ThreadPoolOptionsBuilder builder = new ThreadPoolOptionsBuilder(ThreadPoolType.FIXED);
                        // The pool is stored in the static JsGuardMonitor.executor, so every later
                        // report reuses it.
                        builder.priority = 1;
                        builder.name = "hybrid_security_monitor_jsGuard";
                        JsGuardMonitor.executor = ThreadPoolFactory.create(new ThreadPoolOptions(builder));
                    }
                    ExecutorService executor = JsGuardMonitor.executor;
                    if (executor != null) {
                        // The task runs on the pool rather than here, so building and sending the
                        // report does not hold up the injection callback.
                        executor.execute(new JsGuardReportTask(triggerName, configName, handled, pageUrlInfo, reportUrl, view, containerInfo, monitorTag, stackTrace));
                        reportOutcome = Unit.INSTANCE;
                    }
                } catch (Throwable reportFailure) {
                    reportOutcome = new ResultFailure(reportFailure);
                }
                Throwable reportError = ResultUtils.exceptionOrNull(reportOutcome);
                if (reportError != null) {
                    HybridContextHolder.reportError(reportError, "reportInjectJs_error", MapsKt.mapOf(new Pair("message", "reportInjectJs_error")));
                }
            }
        } catch (Throwable failure) {
            outcome = new ResultFailure(failure);
        }
        Throwable error = ResultUtils.exceptionOrNull(outcome);
        if (error != null) {
            HybridContextHolder.reportError(error, "js_injection_execute_error", MapsKt.mapOf(new Pair[]{new Pair("triggerType", mode.name()), new Pair("message", "js_injection_execute_error")}));
            outcome = new SecurityEventResult(false, Collections.singletonMap("info", "inject success"));
        }
        return (SecurityEventResult) outcome;
    }

    @Override
    public boolean interceptable() {
        return true;
    }
}
