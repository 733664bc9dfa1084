/*
 * Adapts the Spark security web-navigation callback to the navigation governor. Each
 * will-start-navigation request's parameter map is unpacked into a NavigationEvent, the event is
 * handed to the governor, and the rule's result is returned.
 */
package com.bytedance.pumbaa.hybrid.governance.navigation;

import X.SecurityEventResult;
import X.SecurityEventRequest;
import X.NavigationEvent;
import X.RuleResult;
import X.NavigationRequestBuilder;
import X.NavigationGovernor;

import android.webkit.WebView;

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebNavigationService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ThirdWebNavigationServiceImpl implements SparkSecurityWebNavigationService {

    public final NavigationGovernor delegate;

    public ThirdWebNavigationServiceImpl(NavigationGovernor gn) {
        this.delegate = gn;
    }

    @Override
    public boolean interceptable() {
        return true;
    }

    @Override
    public SecurityEventResult handleWebViewWillStartNavigation(SecurityEventRequest wg) {

        NavigationRequestBuilder builder = new NavigationRequestBuilder();
        // The request must carry is_main_frame and is_spark as booleans, since unboxing a missing
        // value throws NullPointerException.
        String url = (String) wg.params.get("URL");
        String originUrl = (String) wg.params.get("origin_http_url");
        boolean isMainFrame = (boolean) wg.params.get("is_main_frame");
        Object webInstance = wg.params.get("web_instance");
        // The web view is taken only from a WeakReference; a missing key, any other type, or an
        // already collected view gives null.
        WebView innerWebView =
                wg.params.containsKey("web_instance") && webInstance instanceof WeakReference
                        ? (WebView) ((Reference) webInstance).get()
                        : null;
        boolean fromSpark = (boolean) wg.params.get("is_spark");
        // dataflowId is optional and defaults to 0 when absent.
        int flowId = wg.params.containsKey("dataflowId") ? (int) wg.params.get("dataflowId") : 0;
        builder.event =
                new NavigationEvent(
                        originUrl, url, innerWebView, flowId, fromSpark, isMainFrame, wg);

        RuleResult result = delegate.handle(builder);

        // A null rule result is passed back as a null event result.
        return result != null ? result.result : null;
    }
}
