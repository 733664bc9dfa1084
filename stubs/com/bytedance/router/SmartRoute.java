// Stand-in for ByteDance's SmartRouter SDK: one route being built. Opening it offers it to the router's interceptors
// in order (one that consumes it ends the open), then starts the page registered for its URL, else a VIEW intent for
// the URL inside this app's package.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.router.interceptor.IInterceptor;

public final class SmartRoute {
    public final Context context;
    public final String url;
    public final Intent mExtraParams = new Intent();

    public SmartRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Starts the page registered for the URL; false when no page of this app handles it.
     */
    public boolean open() {
        RouteIntent routeIntent = new RouteIntent();
        routeIntent.mUrl = url;
        routeIntent.mExtraIntent = mExtraParams;
        for (IInterceptor interceptor : SmartRouter.interceptors) {
            if (interceptor.matchInterceptRules(routeIntent) && interceptor.onInterceptRoute(context, routeIntent)) {
                return true;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        String target = RouteManager.SingleBuilder.sInstance.findTarget(url);
        if (target != null) {
            intent.setClassName(context, target);
        } else {
            intent.setPackage(context.getPackageName());
        }
        intent.putExtras(mExtraParams);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
