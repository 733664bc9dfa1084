/*
 * An immutable value object whose final fields are each set once, in parameter order. dataflowId
 * is a boxed Integer, so it may be null, whereas isIframeScene is always a plain true or false.
 */
package X;

import android.webkit.WebView;

import com.bytedance.hybrid.spark.security.web_js.setting.JSInjectConfig;

import java.util.Map;

/**
 * What an injection carries: the page, the view, the script, its inject config and data flow.
 */
public final class JsInjectionParams {
    public final JsInjectionTriggerType triggerType;
    /**
     * The map is stored by reference, not copied, so changes the caller makes to it later show
     * through here.
     */
    public final Map<String, Object> params;
    public final String url;
    public final WebView view;
    public final String script;
    public final JSInjectConfig config;
    public final Integer dataflowId;
    public final boolean isIframeScene;
    public final String mainFrameUrl;

    public JsInjectionParams(JsInjectionTriggerType triggerType, Map<String, Object> params, String url,
            WebView view, String script, JSInjectConfig config, Integer dataflowId,
            boolean isIframeScene, String mainFrameUrl) {
        this.triggerType = triggerType;
        this.params = params;
        this.url = url;
        this.view = view;
        this.script = script;
        this.config = config;
        this.dataflowId = dataflowId;
        this.isIframeScene = isIframeScene;
        this.mainFrameUrl = mainFrameUrl;
    }
}
