package com.bytedance.router.saf;

import X.ActivityScene;
import X.PushResult;
import X.PushResultCallback;

import com.bytedance.scene.Scene;

/**
 * Keeps the originating scene and route intent for a push result.
 */
public final class PushSceneResultCallback extends PushResultCallback {
    public final Scene currentScene;
    public final SAFRouteIntent routeIntent;

    public PushSceneResultCallback(Scene pageState, SAFRouteIntent sAFRouteIntent) {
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
