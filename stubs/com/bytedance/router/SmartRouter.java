// Stand-in for ByteDance's SmartRouter SDK (URL routing to app pages): the interceptors the app adds, in order, and
// routes opened to the page registered for the URL (RouteManager), else as VIEW intents resolved inside this app.
package com.bytedance.router;

import android.content.Context;

import com.bytedance.router.interceptor.IInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmartRouter {
    static final List<IInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private SmartRouter() {
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }

    public static void addInterceptor(IInterceptor interceptor) {
        interceptors.add(interceptor);
    }
}
