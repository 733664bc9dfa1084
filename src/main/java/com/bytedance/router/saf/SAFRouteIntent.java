/*
 * A RouteIntent that carries the navigation scene to push onto and a finish-animation pair. Its
 * builder fills the base fields through apply, then copies its own exitAnim pair into finishAnim.
 * SAFRoute fills this builder, and SAFNavigationRoute reads the built intent.
 */
package com.bytedance.router.saf;

import X.NavigationScene;
import X.PushResultCallback;

import com.bytedance.router.RouteIntent;

import kotlin.Pair;

public final class SAFRouteIntent extends RouteIntent {
    public PushResultCallback pushResultCallback;
    /**
     * Fixed at construction. When null, SAFNavigationRoute finds no current scene and launches a
     * HostContainer.
     */
    public final NavigationScene navigationScene;
    /**
     * (-1, -1) means no finish animation; each slot is tested against -1 separately.
     */
    public Pair<Integer, Integer> finishAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));

    public SAFRouteIntent(NavigationScene navigationScene) {
        this.navigationScene = navigationScene;
    }

    public final Pair<Integer, Integer> getFinishAnim() {
        return this.finishAnim;
    }

    public final NavigationScene getNavigationScene() {
        return this.navigationScene;
    }

    public final PushResultCallback getPushResultCallback() {
        return null;
    }

    public final void setFinishAnim(Pair<Integer, Integer> pair) {
        this.finishAnim = pair;
    }

    public final void setPushResultCallback(PushResultCallback pushResultCallback) {
    }

    public static final class Builder extends RouteIntent.Builder {
        public NavigationScene navigationScene;
        public PushResultCallback pushResultCallback;
        /**
         * Hides RouteIntent.Builder's int exitAnim; this pair becomes the built intent's
         * finishAnim.
         */
        public Pair<Integer, Integer> exitAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));

        @Override
        public SAFRouteIntent build() {
            SAFRouteIntent intent = new SAFRouteIntent(this.navigationScene);
            apply(intent);
            // Assigned after apply, so this builder's pair wins over anything apply could set.
            intent.finishAnim = this.exitAnim;
            return intent;
        }

        public final SAFRouteIntent.Builder withExitAnimation(Pair<Integer, Integer> exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public final SAFRouteIntent.Builder withNavigationScene(NavigationScene navigationScene) {
            this.navigationScene = navigationScene;
            return this;
        }

        // The push callback is not stored.
        public final SAFRouteIntent.Builder withPushCallback(PushResultCallback pushResultCallback) {
            return this;
        }
    }
}
