/*
 * Keeps the scene a push starts from and the route intent behind it, and hands the scene to the
 * PushResultCallback base.
 */
package com.bytedance.router.saf;

import X.ActivityScene;
import X.PushResult;
import X.PushResultCallback;

import com.bytedance.scene.Scene;

public final class PushSceneResultCallback extends PushResultCallback {
    public final Scene currentScene;
    public final SAFRouteIntent routeIntent;

    public PushSceneResultCallback(Scene scene, SAFRouteIntent routeIntent) {
        super(scene);
        this.currentScene = scene;
        this.routeIntent = routeIntent;
    }

    @Override
    public void onResult(Object result) {
        boolean isPushResult = result instanceof PushResult;
        boolean isActivityScene = this.currentScene instanceof ActivityScene;
    }
}
