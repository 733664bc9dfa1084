// Stand-in for ByteDance SmartRouter's route interceptor: for each route being opened the router asks it whether the
// route is one it handles, and if so hands it the route; true from onInterceptRoute means the route was consumed.
package com.bytedance.router.interceptor;

import android.content.Context;

import com.bytedance.router.RouteIntent;

public interface IInterceptor {
    boolean matchInterceptRules(RouteIntent intent);

    boolean onInterceptRoute(Context context, RouteIntent intent);

    default boolean shouldHandleRoute(RouteIntent intent) {
        return matchInterceptRules(intent);
    }
}
