/*
 * Opens the page named by an SAFRouteIntent's URL by instantiating its class through reflection. A
 * Scene is pushed onto the intent's navigation scene when a current scene exists there; anything
 * else is cast to HostContainer and launched through SceneLauncher. Animation pairs use -1 for an
 * unset slot, and a pair is passed on only when at least one slot is set. Listeners registered
 * through the companion share one static list and run before each HostContainer launch. The
 * intent's open callback gets onOpen before either path and onSuccess after it.
 */
package com.bytedance.router.saf;

import X.ActivityScene;
import X.ActivityTransitionHost;
import X.AnimationSpec;
import X.ContextResolver;
import X.HostContainer;
import X.NavigationScene;
import X.SceneLauncher;
import X.SceneLookup;
import X.SceneOptions;
import X.TransitionConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.router.OpenResultCallback;
import com.bytedance.router.RouteIntent;
import com.bytedance.router.route.BaseRoute;
import com.bytedance.router.util.ContextExtensionKt;
import com.bytedance.scene.Scene;
import com.ss.android.ugc.aweme.SAFContextThemeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Opens a route target by pushing a Scene onto the caller's navigation scene, or otherwise by
 * launching it as a HostContainer.
 */
public final class SAFNavigationRoute extends BaseRoute {
    public static final Companion Companion = new Companion();
    /**
     * Read in registration order by open; nothing here removes entries, so listeners stay for the
     * life of the process.
     */
    public static final List<Function4<HostContainer, HostContainer, Bundle, String, Unit>> prePushListeners = Collections.synchronizedList(new ArrayList());

    public static final class Companion {
        public final void addRouteStartListeners(Function4<? super HostContainer, ? super HostContainer, ? super Bundle, ? super String, Unit> prePushListener) {
            // The cast only narrows the wildcard type; listeners are later invoked with (fromHost,
            // targetHost, extras, url).
            prePushListeners.add((Function4<HostContainer, HostContainer, Bundle, String, Unit>) prePushListener);
        }
    }

    private final void pushScene(SAFRouteIntent sAFRouteIntent, Scene pageState, Bundle data, Scene source) {
        if (sAFRouteIntent.getNavigationScene() == null) {
            // open reaches pushScene only after reading a current scene from this navigation
            // scene, so calls from open never hit this guard.
            throw new IllegalArgumentException("");
        }
        // The transition key is derived from the launch extras and stored on the new scene before
        // it is pushed.
        pageState.transitionKey = SceneLauncher.toTransitionKey(data);
        Pair enterExitAnims = null;
        // Example: enterAnim -1 with exitAnim 5 still counts as set, giving pair (-1, 5), which
        // later resolves to enter 0 and exit 5.
        if (sAFRouteIntent.enterAnim != -1 || sAFRouteIntent.exitAnim != -1) {
            enterExitAnims = new Pair(Integer.valueOf(sAFRouteIntent.enterAnim), Integer.valueOf(sAFRouteIntent.exitAnim));
        }
        Pair finishExitAnims = null;
        if (sAFRouteIntent.getFinishAnim().getFirst().intValue() != -1 || sAFRouteIntent.getFinishAnim().getSecond().intValue() != -1) {
            finishExitAnims = new Pair(sAFRouteIntent.getFinishAnim().getFirst(), sAFRouteIntent.getFinishAnim().getSecond());
        }
        AnimationSpec animationSpec = null;
        // With both pairs unset, animationSpec stays null and SceneOptions gets no animation.
        if (enterExitAnims != null || finishExitAnims != null) {
            NavigationScene navigationScene = sAFRouteIntent.getNavigationScene();
            Integer first;
            Integer second;
            Integer third = null;
            Integer fourth = null;
            first = null;
            second = null;
            
            if (enterExitAnims != null) {
                first = (Integer) enterExitAnims.getFirst();
            }
            // A missing pair leaves the value null, which getAnimationRes turns into 0.
            int enterRes = getAnimationRes(first);
            if (enterExitAnims != null) {
                second = (Integer) enterExitAnims.getSecond();
            }
            int exitRes = getAnimationRes(second);
            if (finishExitAnims != null) {
                third = (Integer) finishExitAnims.getFirst();
            }
            int finishEnterRes = getAnimationRes(third);
            if (finishExitAnims != null) {
                fourth = (Integer) finishExitAnims.getSecond();
            }
            // Arguments run enter, exit, then the two finish slots, resolved against the
            // navigation scene's host context.
            animationSpec = new AnimationSpec(navigationScene.getHostContext(), enterRes, exitRes, finishEnterRes, getAnimationRes(fourth));
        }
        // SceneOptions takes twelve positional arguments; only the animation spec depends on the
        // intent.
        sAFRouteIntent.getNavigationScene().push(pageState, new SceneOptions(false, true, true, false, false, false, null, animationSpec, null, false, null, false));
    }
    
    /**
     * Clamps to zero or above: null and -1 give 0, and a positive id passes through unchanged.
     */
    public static int getAnimationRes(Integer num) {
        return Math.max(0, num != null ? num.intValue() : 0);
    }
    
    /**
     * A missing route intent hits throw null, a NullPointerException. That exception and every
     * other failure, including reflection errors, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void open(Context context) {
        try {
            HostContainer fromHost;
            Scene currentScene;
            Activity activity = null;
            RouteIntent routeIntent = getRouteIntent();
            if (routeIntent != null) {
                // Any other RouteIntent subtype throws ClassCastException here, which is rethrown
                // below.
                SAFRouteIntent sAFRouteIntent = (SAFRouteIntent) routeIntent;
                // Class.newInstance needs an accessible no-argument constructor on the resolved
                // class.
                Object newInstance = Class.forName(getTargetClass(sAFRouteIntent.mUrl, false)).newInstance();
                if (sAFRouteIntent.getNavigationScene() != null) {
                    currentScene = sAFRouteIntent.getNavigationScene().getCurrentScene();
                } else {
                    currentScene = null;
                }
                // A missing extra intent or missing extras yields an empty Bundle, so listeners
                // and launchers get a non-null bundle.
                Bundle extras = sAFRouteIntent.mExtraIntent != null ? sAFRouteIntent.mExtraIntent.getExtras() : null;
                if (extras == null) {
                    extras = new Bundle();
                }
                Bundle bundle = extras;
                OpenResultCallback openResultCallback = sAFRouteIntent.mCallback;
                if (openResultCallback != null) {
                    // onOpen runs before the HostContainer cast, so it fires even when that cast
                    // then fails.
                    openResultCallback.onOpen(null);
                }
                // A Scene target is pushed only when a current scene exists. Any other case
                // casts the target to HostContainer, which throws if it is not one.
                if ((newInstance instanceof Scene) && currentScene != null) {
                    pushScene(sAFRouteIntent, (Scene) newInstance, bundle, currentScene);
                    if (openResultCallback != null) {
                        openResultCallback.onSuccess(null);
                    }
                } else {
                    HostContainer targetHost = (HostContainer) newInstance;
                    if (context != null) {
                        // Without a context, activity stays null and only the scene lookup can
                        // supply fromHost.
                        activity = ContextExtensionKt.getActivity(context);
                    }
                    // Prefer the host of the current activity scene, then the activity's own host.
                    fromHost = null;
                    if (currentScene instanceof ActivityScene) {
                        fromHost = SceneLookup.findHost((ActivityScene) currentScene);
                    }
                    if (fromHost == null && activity instanceof ActivityTransitionHost) {
                        fromHost = ContextResolver.resolveHost((ActivityTransitionHost) activity);
                    }
                    
                    // Listeners see a fromHost that may be null. They run only on this launch
                    // path, never when a Scene is pushed.
                    for (Function4<HostContainer, HostContainer, Bundle, String, Unit> prePushListener : prePushListeners) {
                        prePushListener.invoke(fromHost, targetHost, bundle, sAFRouteIntent.mUrl);
                    }
                    // TransitionConfig gets the same -1-filtered enter/exit and finish pairs as
                    // pushScene, but unclamped; the factory lambda returns the instance already
                    // created instead of making another.
                    SceneLauncher.launch(fromHost, (Function0<HostContainer>) () -> targetHost, targetHost.getClass(), activity, sAFRouteIntent.mRequestCode, bundle, new TransitionConfig(null, (sAFRouteIntent.enterAnim != -1 || sAFRouteIntent.exitAnim != -1) ? new Pair(Integer.valueOf(sAFRouteIntent.enterAnim), Integer.valueOf(sAFRouteIntent.exitAnim)) : null, (sAFRouteIntent.getFinishAnim().getFirst().intValue() != -1 || sAFRouteIntent.getFinishAnim().getSecond().intValue() != -1) ? new Pair(sAFRouteIntent.getFinishAnim().getFirst(), sAFRouteIntent.getFinishAnim().getSecond()) : null, true, 113), new SAFContextThemeConfig(false, 0));
                    if (openResultCallback != null) {
                        openResultCallback.onSuccess(null);
                    }
                }
            } else {
                throw null;
            }
        } catch (Throwable throwable) {
            // The catch also covers the NullPointerException from throw null above.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the original throwable propagates without wrapping.
        throw (T) throwable;
    }
}
