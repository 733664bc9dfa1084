// Stand-in for ByteDance SmartRouter's route base: one route intent being opened, and the page class its URL is registered for.
package com.bytedance.router.route;

import android.content.Context;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.RouteManager;

public abstract class BaseRoute {
    private RouteIntent routeIntent;

    public RouteIntent getRouteIntent() {
        return routeIntent;
    }

    public void setRouteIntent(RouteIntent routeIntent) {
        this.routeIntent = routeIntent;
    }

    /** The class registered for the URL (its query left out), or null. */
    public String getTargetClass(String url, boolean unused) {
        return RouteManager.SingleBuilder.sInstance.findTarget(url);
    }

    public abstract void open(Context context);
}
