/*
 * A fluent builder that collects a target URL, extras, two animation pairs and an open callback.
 * open turns them into an SAFRouteIntent and dispatches it through RouteManager's safNavigation.
 * The starting scene comes from a getter that runs once while the intent is built, to find its
 * navigation scene, and again in open to pick a context. When the getter is absent or yields null,
 * open uses the activity instead. The with* methods mutate this instance and return it, so they
 * must run before open. Extras accumulate in one Intent, and a later put under the same key
 * replaces an earlier one.
 */
package com.bytedance.router.saf;

import X.LaunchMode;
import X.NavigationSceneFactory;
import X.PushResultCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.bytedance.router.OpenResultCallback;
import com.bytedance.router.RouteIntent;
import com.bytedance.router.RouteManager;
import com.bytedance.router.monitor.RouterMonitor;
import com.bytedance.scene.Scene;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class SAFRoute {
    public OpenResultCallback callback;
    /**
     * Pair of (enter, exit) for the opening transition; -1 in a slot means unset.
     */
    public Pair<Integer, Integer> enterAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));
    /**
     * Collects every withParam extra; buildRouteIntent copies it into the builder.
     */
    public Intent extraParams = new Intent();
    public final Function0<Scene> fromSceneGetter;
    public LaunchMode launchMode;
    public final Activity activity;
    public final String url;
    /**
     * Becomes the built intent's finishAnim; -1 in a slot means unset.
     */
    public Pair<Integer, Integer> exitAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));

    public SAFRoute(Activity activity, String url) {
        this(null, activity, url);
    }

    public SAFRoute(Function0<? extends Scene> fromSceneGetter, Activity activity, String url) {
        this.fromSceneGetter = (Function0) fromSceneGetter;
        this.activity = activity;
        this.url = url;
        // A scene getter or an activity is required, because open needs one of them for a context.
        if (fromSceneGetter == null && activity == null) {
            throw new IllegalArgumentException("");
        }
    }

    public SAFRoute(Function0<? extends Scene> fromSceneGetter, String url) {
        this(fromSceneGetter, null, url);
    }

    /**
     * Runs fromSceneGetter once. A null scene leaves navigationScene null, which sends
     * SAFNavigationRoute down the HostContainer launch path.
     */
    private RouteIntent buildRouteIntent(int requestCode, PushResultCallback pushResultCallback) {
        SAFRouteIntent.Builder builder = new SAFRouteIntent.Builder();
        Scene fromScene = this.fromSceneGetter != null ? this.fromSceneGetter.invoke() : null;
        builder.navigationScene = fromScene != null ? NavigationSceneFactory.findNavigationScene(fromScene) : null;
        // The exit pair becomes the finish animation of the pushed page.
        builder.exitAnim = this.exitAnim;
        // The second value goes to the int exitAnim inherited from RouteIntent.Builder. The SAF
        // builder's own exitAnim pair hides that field, so the cast is what selects it.
        builder.enterAnim = this.enterAnim.getFirst().intValue();
        ((RouteIntent.Builder) builder).exitAnim = this.enterAnim.getSecond().intValue();
        // putExtras copies the accumulated extras into the builder's own params.
        builder.mExtraParams.putExtras(this.extraParams);
        builder.mUrl = this.url;
        builder.mCallback = callback;
        RouteIntent routeIntent = builder.build();
        // The request code is set on the built intent, after build.
        routeIntent.mRequestCode = requestCode;
        return routeIntent;
    }

    public final void open(int requestCode, PushResultCallback pushResultCallback) {
        RouteIntent intent = buildRouteIntent(requestCode, pushResultCallback);
        if (intent != null) {
            Context context;
            // The route id from RouterMonitor tags the intent before it is dispatched.
            intent.routeId = RouterMonitor.INSTANCE.startRoute(intent.mUrl);
            Scene fromScene = this.fromSceneGetter != null ? this.fromSceneGetter.invoke() : null;
            if (fromScene != null) {
                // The scene's context is preferred. With no getter, the constructor guarantees the
                // activity is non-null.
                context = fromScene.getSceneContext();
            } else {
                context = this.activity;
            }
            RouteManager.SingleBuilder.sInstance.safNavigation(context, intent);
        }
    }

    public final SAFRoute withCallback(OpenResultCallback openResultCallback) {
        this.callback = openResultCallback;
        return this;
    }

    /**
     * Only -1 leaves a slot unset. A value such as -2 counts as set, but pushScene clamps it to 0.
     */
    public final SAFRoute withEnterAnimation(int enter, int exit) {
        this.enterAnim = new Pair(Integer.valueOf(enter), Integer.valueOf(exit));
        return this;
    }

    /**
     * Stored as the intent's finishAnim, which SAFNavigationRoute uses as the finish pair.
     */
    public final SAFRoute withExitAnimation(int enter, int exit) {
        this.exitAnim = new Pair(Integer.valueOf(enter), Integer.valueOf(exit));
        return this;
    }

    public final SAFRoute withNavArg(Parcelable parcelable) {
        if (parcelable != null) {
            // Under a fixed key, so a second nav arg replaces the first.
            this.extraParams.putExtra("smart_key_route_arg", parcelable);
        }
        return this;
    }

    /**
     * Only the given intent's extras are copied, and an intent with none adds nothing. A null
     * intent throws NullPointerException from getExtras.
     */
    public final SAFRoute withParam(Intent intent) {
        Intent params = this.extraParams;
        Bundle extras = intent.getExtras();
        Bundle newBundle = extras == null ? new Bundle() : extras;
        params.putExtras(newBundle);
        return this;
    }

    public final SAFRoute withParam(Bundle bundle) {
        this.extraParams.putExtras(bundle);
        return this;
    }

    /**
     * Each typed overload delegates to Intent.putExtra, and the static argument type picks the
     * overload. A String value, for example, takes the String variant, not CharSequence or
     * Serializable.
     */
    public final SAFRoute withParam(String key, byte value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, char value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, double value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, float value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, int value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, long value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, Bundle value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, Parcelable value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, Serializable value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, CharSequence value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, String value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, short value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, boolean value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, byte[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, char[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, double[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, float[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, int[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, long[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, Parcelable[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, CharSequence[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, String[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, short[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    public final SAFRoute withParam(String key, boolean[] value) {
        this.extraParams.putExtra(key, value);
        return this;
    }

    /**
     * The list variants need distinct names because their ArrayList parameters erase to the same
     * signature.
     */
    public final SAFRoute withParamCharSequenceList(String key, ArrayList<CharSequence> value) {
        this.extraParams.putCharSequenceArrayListExtra(key, value);
        return this;
    }

    public final SAFRoute withParamIntegerList(String key, ArrayList<Integer> value) {
        this.extraParams.putIntegerArrayListExtra(key, value);
        return this;
    }

    public final SAFRoute withParamParcelableList(String key, ArrayList<? extends Parcelable> value) {
        this.extraParams.putParcelableArrayListExtra(key, value);
        return this;
    }

    public final SAFRoute withParamStringList(String key, ArrayList<String> value) {
        this.extraParams.putStringArrayListExtra(key, value);
        return this;
    }
}
