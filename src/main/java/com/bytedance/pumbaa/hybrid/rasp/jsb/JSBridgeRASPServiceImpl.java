/*
 * Acts as a Spark security hook that decides, before a JS bridge method runs, whether a RASP check
 * should block it. handleWillExecuteJSBridgeMethodEvent first applies the navigation and bridge
 * switches in raspConfig. It then calls checkRaspBlock, which pulls the view, URL and bridge names
 * out of the event's params map and passes them, with the event monitor and callback list, to
 * RaspChecker.check. A positive verdict becomes a blocked result carrying the strategy id. Any
 * exception, and every after-execution event, yields an unblocked result.
 */
package com.bytedance.pumbaa.hybrid.rasp.jsb;

import X.CallbackList;
import X.EngineView;
import X.JSBBlockAction;
import X.JSBBlockType;
import kotlin.collections.MapsKt;
import X.RaspChecker;
import X.RaspCheckRequest;
import X.HookConfig;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import android.view.View;
import android.webkit.WebView;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.hybrid.base.NavigationConfig;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public final class JSBridgeRASPServiceImpl implements SparkSecurityJSBService {
    /**
     * Public and mutable, and read on every event, so replacing it changes the switches used for
     * later calls.
     */
    public HookConfig raspConfig;
    public final CallbackList bridgeDelegate;
    public final IEventMonitor eventMonitor;

    @Override
    public boolean interceptable() {
        return false;
    }

    @Override
    public SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        // Returns null rather than a result when a navigation config exists with RASP turned off;
        // a null raspConfig or navigationConfig lets checking go on.
        if (raspConfig != null) {
            NavigationConfig navigationConfig = raspConfig.navigationConfig;
            if (navigationConfig != null && !navigationConfig.enableRasp) {
                return null;
            }
        }
        // Skips only when raspConfig and its bridgeConfig both exist and raspSecurityEnable is
        // false; any missing config falls through to the check.
        if (!(raspConfig == null || raspConfig.bridgeConfig == null || raspConfig.bridgeConfig.raspSecurityEnable)) {
            return null;
        }
        try {
            Pair<Boolean, String> checkRaspBlock = checkRaspBlock(event);
            if (!checkRaspBlock.getFirst().booleanValue()) {
                return new SecurityEventResult(false, null);
            }
            String second = checkRaspBlock.getSecond();
            SecurityEventResult jsbResult = new SecurityEventResult(true, null);
            // Example: the check yields (true, "s1"), so the result is marked blocked and its
            // action carries the map {strategyId=s1}.
            jsbResult.action = new JSBBlockAction(JSBBlockType.JSB_RASP_BLOCKED, MapsKt.mapOf(new Pair<>("strategyId", second)));
            return jsbResult;
        } catch (Exception ignored) {
            return new SecurityEventResult(false, null);
        }
    }

    @Override
    public SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest event) {
        // No after-execution checking is done; every call gets a fresh unblocked result.
        return new SecurityEventResult(false, null);
    }

    public JSBridgeRASPServiceImpl(HookConfig config, IEventMonitor monitor, CallbackList delegate) {
        this.raspConfig = config;
        this.eventMonitor = monitor;
        this.bridgeDelegate = delegate;
    }

    /**
     * Returns (block, strategyId). A missing or wrong-typed engineView or URL returns (false,
     * null) without consulting RaspChecker.
     */
    public final Pair<Boolean, String> checkRaspBlock(SecurityEventRequest jsbEvent) {
        EngineView engineView;
        Object urlValue;
        View realView;
        Map<String, Object> map = jsbEvent.params;
        Object engineViewValue = map.get("engineView");
        if (engineViewValue instanceof EngineView) {
            engineView = (EngineView) engineViewValue;
        } else {
            engineView = null;
        }
        Map<String, Object> params = jsbEvent.params;
        Object urlParam = params.get("URL");
        if (urlParam instanceof String) {
            urlValue = urlParam;
        } else {
            urlValue = null;
        }
        if (engineView != null) {
            realView = engineView.realView();
        } else {
            realView = null;
        }
        String url = (String) urlValue;
        if (realView == null) {
            return new Pair<>(false, null);
        }
        if (url == null) {
            return new Pair<>(false, null);
        }
        // A WebView host is tagged H5, and any other real view is tagged LYNX.
        String engineType = "H5";
        if (!(realView instanceof WebView)) {
            engineType = "LYNX";
        }
        // These casts throw ClassCastException when a value is present but not a String, and the
        // caller catches it.
        String jsiNameSpace = (String) params.get("JSINameSpace");
        String jsiMethodName = (String) params.get("JSIMethodName");
        String moduleName = (String) params.get("JavascriptInterfaceModuleName");
        String jsbName = (String) params.get("JSBName");
        String jsbNameSpace = (String) params.get("JSBNameSpace");
        Object isAsyncValue = params.get("isAsync");
        // isAsync must be a Boolean. When it is absent, control reaches the throw below, and the
        // caller also turns the resulting NullPointerException into an unblocked result.
        if (isAsyncValue != null) {
            boolean isAsync = ((Boolean) isAsyncValue).booleanValue();
            Object paramModelValue = params.get("JSBParamModel");
            JSONObject paramModel = null;
            // A param model that is not a JSONObject is passed as null.
            if (paramModelValue instanceof JSONObject) {
                paramModel = (JSONObject) paramModelValue;
            }
            // Only the bridge namespace defaults to an empty string; the other names reach the
            // request as null when absent.
            if (jsbNameSpace == null) {
                jsbNameSpace = "";
            }
            return RaspChecker.check(this.eventMonitor, this.bridgeDelegate, new RaspCheckRequest(null, jsbName, jsbNameSpace, isAsync, null, paramModel, url, jsiNameSpace, moduleName, jsiMethodName, null, null, null, null, engineType, null));
        }
        throw null;
    }
}
