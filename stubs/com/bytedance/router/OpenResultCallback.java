// Stand-in for ByteDance SmartRouter's open callback: told when a route starts opening and when its page opened.
package com.bytedance.router;

public interface OpenResultCallback {
    void onOpen(RouteIntent intent);

    void onSuccess(RouteIntent intent);
}
