/*
 * Holds the guard settings read under the inject_js_guard_settings key. These are a script clip
 * length, a list of digest entries (each a length plus a digest string), a hybrid container
 * whitelist and a script prefix whitelist. Gson maps them through the SerializedName keys.
 * getInstance asks SettingsManager for the value and falls back to defaultConfig. Both models base
 * equality, hashing and toString on a toArray snapshot of their fields.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import X.ArrayUtils;

import com.bytedance.ies.abmock.settings.SettingsKey;
import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.List;
import java.util.Objects;

@SettingsKey("inject_js_guard_settings")
public final class JsInjectionWhiteListSettings {
    /**
     * The same literals are repeated in the no-argument InjectJsGuardConfig constructor; change
     * both together so the two defaults stay equal. The arguments are clip length, digest list,
     * container whitelist and prefix whitelist, in that order.
     */
    public static final InjectJsGuardConfig defaultConfig = new InjectJsGuardConfig(40, CollectionsKt.listOf(new JsDigest[]{new JsDigest(691, "288cbfd135797512aad91e1dc04b338f")}), CollectionsKt.listOf(new String[]{"com.byted.mgl.MglOluv"}), CollectionsKt.listOf(new String[]{"encodeURIComponent(document.documentElement.outerHTML)", "!function(){\"use strict\";", "javascript:(function(){   const iframe = document.querySelector(", "javascript:window.location.href=bytedance://adPageHtmlContent", "javascript:window.dialogPopUp()", "javascript:ToutiaoJSBridge", "javascript:window.ToutiaoJSBridge", "javascript:Native2JSBridge", "javascript:window.Native2JSBridge", "javascript:BDXBridge", "javascript:window.BDXBridge", "javascript:if(window.JSBridge", "ArenaJSBridge._handleMessageFromToutiao", "javascript:(function () {    window.reactId", "javascript: function getMetaContent(name) {", "javascript:(function extra(){", "(function() {        try {            var elementList", "ttJSBridge.", "(function () {\n  var _isAndroid", "\"use strict\";(function(){function perfReport", "window.__autoFillCallback__(", "window.__AutoFillPopupClose__()", "javascript:var _0x44e2=", "function t(t,e,n,r){return new(n||(n=Promise)", "!function(){\"use strict\";var t=-1,e=function(e){addEventListener", "[].forEach.call(document.querySelectorAll('audio,video')"}));


    /**
     * The inject_js_guard_settings value; defaultConfig when settings carry none.
     */
    public static InjectJsGuardConfig getInstance() {
        return com.bytedance.ies.abmock.SettingsManager.getInstance().getValue("inject_js_guard_settings",
                InjectJsGuardConfig.class, defaultConfig);
    }

    /**
     * Value model. Its fields are final and only set by a constructor or by deserialization.
     */
    public static final class InjectJsGuardConfig extends BaseGovernanceModel {

        /**
         * The JSON keys come from SerializedName, so a Java field can be renamed without breaking
         * stored settings, but changing an annotation value can.
         */
        @SerializedName("js_prefix_white_list")
        public final List<String> jsPrefixWhiteList;

        @SerializedName("js_digest_white_list")
        public final List<JsDigest> jsDigestWhiteList;

        /**
         * Stored under short_len, not under the Java name.
         */
        @SerializedName("short_len")
        public final int scriptClipLength;

        @SerializedName("hybrid_container_white_list")
        public final List<String> hybridContainerWhiteList;

        /**
         * Builds the same values as defaultConfig, so an instance made with no arguments equals
         * the fallback.
         */
        public InjectJsGuardConfig() {
            this(40, CollectionsKt.listOf(new JsDigest[]{new JsDigest(691, "288cbfd135797512aad91e1dc04b338f")}), CollectionsKt.listOf(new String[]{"com.byted.mgl.MglOluv"}), CollectionsKt.listOf(new String[]{"encodeURIComponent(document.documentElement.outerHTML)", "!function(){\"use strict\";", "javascript:(function(){   const iframe = document.querySelector(", "javascript:window.location.href=bytedance://adPageHtmlContent", "javascript:window.dialogPopUp()", "javascript:ToutiaoJSBridge", "javascript:window.ToutiaoJSBridge", "javascript:Native2JSBridge", "javascript:window.Native2JSBridge", "javascript:BDXBridge", "javascript:window.BDXBridge", "javascript:if(window.JSBridge", "ArenaJSBridge._handleMessageFromToutiao", "javascript:(function () {    window.reactId", "javascript: function getMetaContent(name) {", "javascript:(function extra(){", "(function() {        try {            var elementList", "ttJSBridge.", "(function () {\n  var _isAndroid", "\"use strict\";(function(){function perfReport", "window.__autoFillCallback__(", "window.__AutoFillPopupClose__()", "javascript:var _0x44e2=", "function t(t,e,n,r){return new(n||(n=Promise)", "!function(){\"use strict\";var t=-1,e=function(e){addEventListener", "[].forEach.call(document.querySelectorAll('audio,video')"}));
        }

        public InjectJsGuardConfig(int scriptClipLength, List<JsDigest> jsDigestWhiteList, List<String> hybridContainerWhiteList, List<String> jsPrefixWhiteList) {
            // The governance base is given null and four false values here; all of the guard data
            // lives in the four fields below.
            super(null, false, false, false, false);
            this.scriptClipLength = scriptClipLength;
            this.jsDigestWhiteList = jsDigestWhiteList;
            this.hybridContainerWhiteList = hybridContainerWhiteList;
            this.jsPrefixWhiteList = jsPrefixWhiteList;
        }

        /**
         * The snapshot order (clip length, digest list, container list, prefix list) fixes what
         * equals, hashCode and toString look at. A field left out here would be ignored by all
         * three.
         */
        public final Object[] toArray() {
            return new Object[]{Integer.valueOf(this.scriptClipLength), this.jsDigestWhiteList, this.hybridContainerWhiteList, this.jsPrefixWhiteList};
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InjectJsGuardConfig)) {
                return false;
            }
            return ArrayUtils.deepEquals(((InjectJsGuardConfig) obj).toArray(), toArray());
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The array is passed as the varargs array itself, so the hash equals Arrays.hashCode
            // over the four fields, not the hash of one wrapping array.
            return Objects.hash(toArray());
        }

        @Override // java.lang.Object
        public String toString() {
            // Prints the four snapshot values in toArray order after the fixed class label.
            return ArrayUtils.format("JsInjectionWhiteListSettings$InjectJsGuardConfig:%s,%s,%s,%s", toArray());
        }
    }


    /**
     * One digest whitelist entry: a length under JSON key len and a digest string under key val.
     */
    public static final class JsDigest {

        @SerializedName("val")
        public final String digest;

        @SerializedName("len")
        public final int len;

        /**
         * The constructor takes len first, the reverse of the field order above.
         */
        public JsDigest(int len, String digest) {
            this.len = len;
            this.digest = digest;
        }

        public final Object[] toArray() {
            return new Object[]{Integer.valueOf(this.len), this.digest};
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof JsDigest)) {
                return false;
            }
            // Equal when both len and digest match. A null digest only matches another null
            // digest, provided deepEquals treats nulls that way.
            return ArrayUtils.deepEquals(((JsDigest) obj).toArray(), toArray());
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Equals Arrays.hashCode of {len, digest}. For len 3 that is 31 * (31 + 3) + the
            // digest's hash, which is 1054 plus the digest's hash.
            return Objects.hash(toArray());
        }

        @Override // java.lang.Object
        public String toString() {
            return ArrayUtils.format("JsInjectionWhiteListSettings$JsDigest:%s,%s", toArray());
        }
    }
}
