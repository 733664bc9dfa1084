/*
 * Gson-bound JavaScript-interface governance config with three lists: allAllowList and
 * firstPartyList hold strings, and thirdPartyList holds ThirdPartyJSIItem entries that each pair
 * one method string with its own allowList. The no-arg constructor fills all three lists with
 * built-in entries, which act as defaults whenever Gson reads JSON that lacks a key. Equality,
 * hashing and text come from the three-element getValues array.
 */
package com.bytedance.pumbaa.hybrid.governance.jsi;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import X.ArrayUtils;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.List;
import java.util.Objects;

public final class PnsJsiConfigModel extends BaseGovernanceModel {
    /**
     * Entries are written as a class name, a '#', and a method name; some, such as "#handle", have
     * nothing before the '#'.
     */
    @SerializedName("allAllowList")
    public final List<String> allAllowList;
    @SerializedName("firstPartyList")
    public final List<String> firstPartyList;
    /**
     * The default holds a single item whose allowList has two strings.
     */
    @SerializedName("thirdPartyList")
    public final List<ThirdPartyJSIItem> thirdPartyList;

    /**
     * The built-in lists come from listOf over arrays, so they are fixed-size: add or remove on
     * them throws UnsupportedOperationException, unlike the ArrayLists Gson creates when it reads
     * a list from JSON. A key present in the JSON replaces the whole built-in list instead of
     * merging with it, and an explicit JSON null leaves the field null.
     */
    public PnsJsiConfigModel() {
        this(CollectionsKt.listOf(new String[]{"com.ss.android.ugc.aweme.checkout.ShopifyCheckoutMessageBridge#postMessage", "com.ss.android.ugc.aweme.compliance.sandbox.webview.TTHYBRIDXHR#postMessage", "InJavaScriptLocalObj#showSource", "JSInterface#getManifest", "JSInterface#getPageConfig", "com.bytedance.sdk.xbridge.protocol.impl.web.JSB2Impl#invokeMethod", "com.bytedance.sdk.xbridge.protocol.impl.web.JSB3Impl#_invokeMethod", "com.bytedance.sdk.xbridge.protocol.impl.web.JSB3Impl#call", "com.bytedance.sdk.xbridge.protocol.impl.web.JSB4Impl#_invokeMethod", "com.bytedance.ies.web.jsbridge2.WebViewBridge#invokeMethod", "com.bytedance.ies.bullet.service.webkit.GlobalProps#getGlobalProps", "com.bytedance.lynx.hybrid.webkit.GlobalProps#getGlobalProps", "com.ss.android.ugc.aweme.hybridkit.web.hooks.RestrictiveRuleReporter#reportRestrictiveRule", "JSInterface#postMessage", "com.bytedance.hybrid.spark.security.web_js.core.WJSIReport#postMessage", "com.ss.android.ugc.aweme.compliance.sandbox.webview.WebViewInterceptReport#postMessage", "com.ss.android.anywheredoor.core.jsbridge.ArenaJSBridge#invokeMethod", "Callback#on", "LogBoxCallback#postMessage", "#handle", "JSBridge#findAll", "#communicateToPlatform", "#hdtLighthouseInfo", "#log", "#emitVConsoleReady", "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#call", "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#callSync", "com.bytedance.sdk.bridge.js.delegate.JavaScriptInterfaceModule#_invokeMethod", "com.facebook.appevents.FacebookSDKJSInterface#sendEvent"}), CollectionsKt.listOf(new String[]{"com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#request", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#sendInitTimeInfo", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#terminatedPreCollect", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#traceMark", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#batch", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#config", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#cover", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#customReport", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#injectJS", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportDirectly", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportPageLatestData", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportPiaInfo", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#reportVerifiedData", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#getInfo", "com.bytedance.android.monitorV2.webview.WebViewMonitorJsBridge#getVersion", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#batch", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#cover", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#customReport", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#injectJS", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#reportDirectly", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#reportPageLatestData", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#sendInitTimeInfo", "com.bytedance.android.monitor.webview.WebViewMonitorJsBridge#getVersion", "AndroidJsInterface#callMethodParams", "AndroidJsInterface#offMethodParams", "AndroidJsInterface#onMethodParams", "JS2NativeInterface#_invokeMethod", "com.ss.android.ugc.aweme.i18n.xbridge.compliance.bridge.route.PnsWebApIInterface#historyGo"}), CollectionsKt.listOf(new ThirdPartyJSIItem[]{new ThirdPartyJSIItem("com.ss.android.ugc.aweme.amazon.AmazonShopWebInterfaceHandler#postMessage", CollectionsKt.listOf(new String[]{".amazon.com", "shop-external.amazon"}))}));
    }

    public PnsJsiConfigModel(List<String> allAllowList, List<String> firstPartyList, List<ThirdPartyJSIItem> thirdPartyList) {
        // Passes fixed values to the base model. The three lists are stored as given, without
        // copying, so later changes to a caller's list show up here.
        super(null, false, false, false, false);
        this.allAllowList = allAllowList;
        this.firstPartyList = firstPartyList;
        this.thirdPartyList = thirdPartyList;
    }

    /**
     * The fixed order allAllowList, firstPartyList, thirdPartyList is shared by equals, hashCode
     * and toString.
     */
    public final Object[] getValues() {
        return new Object[]{this.allAllowList, this.firstPartyList, this.thirdPartyList};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PnsJsiConfigModel)) {
            return false;
        }
        return ArrayUtils.deepEquals(((PnsJsiConfigModel) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // Objects.hash receives the array as its varargs, which gives Arrays.hashCode over the
        // three lists. Each list's hash depends on element order, so reordered entries usually
        // hash differently.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // The three %s slots are filled with the three values in getValues order.
        return ArrayUtils.format("PnsJsiConfigModel:%s,%s,%s", getValues());
    }
}
