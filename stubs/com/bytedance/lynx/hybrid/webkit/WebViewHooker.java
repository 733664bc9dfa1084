// Stand-in for the Lynx hybrid-kit WebView hook registry: keeps the hooks registered with it; no
// hybrid-kit WebView exists in this build to call them.
package com.bytedance.lynx.hybrid.webkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebViewHooker {
    public static final List<Object> hooks = new CopyOnWriteArrayList<>();

    private WebViewHooker() {
    }

    public static void registerHook(Object hook) {
        hooks.add(hook);
    }

    public static void registerNavigationHook(Object hook) {
        hooks.add(hook);
    }

    public static void registerBridgeHook(Object hook) {
        hooks.add(hook);
    }
}
