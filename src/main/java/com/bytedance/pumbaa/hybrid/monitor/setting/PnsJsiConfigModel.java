/*
 * Holds the settings for named JavaScript interface methods: four switches plus three lists that
 * sort methods into an all-allow group, a first-party group and a third-party group whose entries
 * carry their own allow list. Gson fills the fields from JSON by the annotated keys, and any key
 * absent from the JSON keeps the value the no-argument constructor set, so the built-in lists
 * there act as the fallback. equals, hashCode and toString are all driven by fieldValues, which
 * lists the seven fields in a fixed order.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import X.ArrayUtils;

import java.util.List;
import java.util.Objects;

public final class PnsJsiConfigModel {
    @SerializedName("enable")
    public final boolean enable;

    @SerializedName("block_enable")
    public final boolean blockEnable;

    @SerializedName("report_enable")
    public final boolean reportEnable;

    @SerializedName("hint_enable")
    public final boolean hintEnable;

    /**
     * Each entry names one method as a class part, a '#' and a method name; the class part may be
     * fully qualified, a simple name, or empty as in "#handle", so the entries are not all in one
     * form.
     */
    @SerializedName("allAllowList")
    public final List<String> allAllowList;

    /**
     * Same Class#method form as allAllowList; this key and the other two list keys are camelCase,
     * while the switch keys use snake_case.
     */
    @SerializedName("firstPartyList")
    public final List<String> firstPartyList;

    /**
     * Unlike the other two lists, each element here pairs one method with an allow list of its
     * own, held in ThirdPartyJSIItem.
     */
    @SerializedName("thirdPartyList")
    public final List<ThirdPartyJSIItem> thirdPartyList;

    /**
     * The switches default to off, yet the method lists are populated, so a config that omits the
     * list keys falls back to these built-in entries rather than to empty lists.
     */
    public PnsJsiConfigModel() {
        // Arguments follow the seven-parameter constructor's order: four switches, then the
        // all-allow, first-party and third-party lists. Entries are full strings, so a method
        // under two package prefixes, such as batch on both WebViewMonitorJsBridge classes, is
        // listed once per prefix, and the one third-party default pairs a handler method with two
        // host fragments.
        this(false,
                false,
                false,
                false,
                CollectionsKt.listOf(
                        "com.ss.android.ugc.aweme.checkout.ShopifyCheckoutMessageBridge#postMessage",
                        "com.ss.android.ugc.aweme.compliance.sandbox.webview.TTHYBRIDXHR#postMessage",
                        "InJavaScriptLocalObj#showSource",
                        "JSInterface#getManifest",
                        "JSInterface#getPageConfig",
                        "com.bytedance.sdk.xbridge.protocol.impl.web.JSB2Impl#invokeMethod",
                        "com.bytedance.sdk.xbridge.protocol.impl.web.JSB3Impl#_invokeMethod",
                        "com.bytedance.sdk.xbridge.protocol.impl.web.JSB3Impl#call",
                        "com.bytedance.sdk.xbridge.protocol.impl.web.JSB4Impl#_invokeMethod",
                        "com.bytedance.ies.web.jsbridge2.WebViewBridge#invokeMethod",
                        "com.bytedance.ies.bullet.service.webkit.GlobalProps#getGlobalProps",
                        "com.bytedance.lynx.hybrid.webkit.GlobalProps#getGlobalProps",
                        "com.ss.android.ugc.aweme.hybridkit.web.hooks.RestrictiveRuleReporter#reportRestrictiveRule",
                        "JSInterface#postMessage",
                        "com.bytedance.hybrid.spark.security.web_js.core.WJSIReport#postMessage",
                        "com.ss.android.ugc.aweme.compliance.sandbox.webview.WebViewInterceptReport#postMessage",
                        "com.ss.android.anywheredoor.core.jsbridge.ArenaJSBridge#invokeMethod",
                        "Callback#on",
                        "LogBoxCallback#postMessage",
                        "#handle",
                        "JSBridge#findAll",
                        "#communicateToPlatform",
                        "#hdtLighthouseInfo",
                        "#log",
                        "#emitVConsoleReady",
                        "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#call",
                        "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#callSync",
                        "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#_invokeMethod",
                        "com.facebook.appevents.FacebookSDKJSInterface#sendEvent"
                ),
                CollectionsKt.listOf(
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#request",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#sendInitTimeInfo",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#terminatedPreCollect",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#traceMark",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#batch",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#config",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#cover",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#customReport",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#injectJS",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportDirectly",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportPageLatestData",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportPiaInfo",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportVerifiedData",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#getInfo",
                        "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#getVersion",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#batch",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#cover",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#customReport",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#injectJS",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#reportDirectly",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#reportPageLatestData",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#sendInitTimeInfo",
                        "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#getVersion",
                        "AndroidJsInterface#callMethodParams",
                        "AndroidJsInterface#offMethodParams",
                        "AndroidJsInterface#onMethodParams",
                        "JS2NativeInterface#_invokeMethod",
                        "com.ss.android.ugc.aweme.i18n.xbridge.compliance.bridge.route.PnsWebApIInterface#historyGo"
                ),
                CollectionsKt.listOf(
                        new ThirdPartyJSIItem(
                                "com.ss.android.ugc.aweme.amazon.AmazonShopWebInterfaceHandler#postMessage",
                                CollectionsKt.listOf(".amazon.com", "shop-external.amazon")
                        )));
    }

    /**
     * Stores the lists as passed, with no copy and no null check, so the caller's list objects
     * become this model's fields.
     */
    public PnsJsiConfigModel(
            boolean enable,
            boolean blockEnable,
            boolean reportEnable,
            boolean hintEnable,
            List<String> allAllowList,
            List<String> firstPartyList,
            List<ThirdPartyJSIItem> thirdPartyList) {
        this.enable = enable;
        this.blockEnable = blockEnable;
        this.reportEnable = reportEnable;
        this.hintEnable = hintEnable;
        this.allAllowList = allAllowList;
        this.firstPartyList = firstPartyList;
        this.thirdPartyList = thirdPartyList;
    }

    /**
     * This order fixes the order of the %s slots in toString and of the elements hashed in
     * hashCode; the booleans go in as Boolean objects.
     */
    public final Object[] fieldValues() {
        return new Object[]{
                enable, blockEnable, reportEnable, hintEnable, allAllowList, firstPartyList, thirdPartyList
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PnsJsiConfigModel)) return false;
        // Only instances of this class get here, and they are compared through their two
        // fieldValues arrays.
        return ArrayUtils.deepEquals((((PnsJsiConfigModel) other).fieldValues()), (fieldValues()));
    }

    @Override
    public final int hashCode() {
        // The array fills the varargs parameter, so its seven elements are hashed, and models with
        // equal switches and content-equal lists hash alike under the List hashCode contract.
        return Objects.hash(fieldValues());
    }

    @Override
    public final String toString() {
        // Seven %s slots, one per fieldValues entry; adding a field means extending both.
        return ArrayUtils.format("PnsJsiConfigModel:%s,%s,%s,%s,%s,%s,%s", fieldValues());
    }
}
