package com.bytedance.router.saf;

import X.ActivityScene;
import X.PageState;
import X.PushResult;
import X.ResultCallback;

/**
 * Keeps the originating scene and route intent for a push result.
 */
public final class PushSceneResultCallback extends ResultCallback {
    public final PageState currentScene;
    public final SAFRouteIntent routeIntent;

    public PushSceneResultCallback(PageState pageState, SAFRouteIntent sAFRouteIntent) {
        super(pageState);
        this.currentScene = pageState;
        this.routeIntent = sAFRouteIntent;
    }

    @Override
    public void onResult(Object obj) {
        boolean isPushResult = obj instanceof PushResult;
        boolean isActivityScene = this.currentScene instanceof ActivityScene;
    }
}
