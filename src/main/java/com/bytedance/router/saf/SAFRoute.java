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

/**
 * Fluent route request: configure it with the with* methods, then call open. It needs a scene
 * getter or an activity.
 */
public final class SAFRoute {
    public OpenResultCallback callback;
    /**
     * This pair is the (enter, exit) animation of the opened page; -1 means unset.
     */
    public Pair<Integer, Integer> enterAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));
    public Intent extraParams = new Intent();
    public final Function0<Scene> fromSceneGetter;
    public LaunchMode launchMode;
    public final Activity activity;
    public final String url;
    /**
     * This pair becomes the intent's finish animation; -1 means unset.
     */
    public Pair<Integer, Integer> exitAnim = new Pair(Integer.valueOf(-1), Integer.valueOf(-1));

    public SAFRoute(Activity activity, String str) {
        this(null, activity, str);
    }

    public SAFRoute(Function0<? extends Scene> function0, Activity activity, String str) {
        this.fromSceneGetter = (Function0) function0;
        this.activity = activity;
        this.url = str;
        // With neither a scene getter nor an activity there is no context source, so construction
        // fails.
        if (function0 == null && activity == null) {
            throw new IllegalArgumentException("");
        }
    }

    public SAFRoute(Function0<? extends Scene> function0, String str) {
        this(function0, null, str);
    }

    private RouteIntent buildRouteIntent(int i, PushResultCallback pushResultCallback) {
        SAFRouteIntent.Builder builder = new SAFRouteIntent.Builder();
        // The getter is invoked here and again in open, so twice per open.
        Scene fromScene = this.fromSceneGetter != null ? this.fromSceneGetter.invoke() : null;
        // Without a scene there is no navigation scene, and SAFNavigationRoute then takes the
        // host-launch path.
        builder.navigationScene = fromScene != null ? NavigationSceneFactory.findNavigationScene(fromScene) : null;
        // The exit pair becomes the finish animation of the pushed page.
        builder.exitAnim = this.exitAnim;
        builder.enterAnim = ((Integer) this.enterAnim.getFirst()).intValue();
        ((RouteIntent.Builder) builder).exitAnim = ((Integer) this.enterAnim.getSecond()).intValue();
        builder.mExtraParams.putExtras(this.extraParams);
        builder.mUrl = this.url;
        builder.mCallback = callback;
        RouteIntent build = builder.build();
        // The request code is set after build and is passed to the host launch.
        build.mRequestCode = i;
        return build;
    }

    public final void open(int i, PushResultCallback pushResultCallback) {
        RouteIntent intent = buildRouteIntent(i, pushResultCallback);
        if (intent != null) {
            Context context;
            RouterMonitor routerMonitor = RouterMonitor.INSTANCE;
            // The monitor route id is assigned before dispatch and is keyed by URL.
            intent.routeId = routerMonitor.startRoute(intent.mUrl);
            // The scene's context is preferred over the activity. It is null when the getter
            // returns null and no activity was given.
            Scene fromScene = this.fromSceneGetter != null ? this.fromSceneGetter.invoke() : null;
            if (fromScene != null) {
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

    public final SAFRoute withEnterAnimation(int i, int i2) {
        this.enterAnim = new Pair(Integer.valueOf(i), Integer.valueOf(i2));
        return this;
    }

    public final SAFRoute withExitAnimation(int i, int i2) {
        this.exitAnim = new Pair(Integer.valueOf(i), Integer.valueOf(i2));
        return this;
    }

    public final SAFRoute withNavArg(Parcelable parcelable) {
        if (parcelable != null) {
            // A null argument is ignored. Otherwise it is stored under "smart_key_route_arg",
            // replacing any earlier value.
            this.extraParams.putExtra("smart_key_route_arg", parcelable);
        }
        return this;
    }

    public final SAFRoute withParam(Intent intent) {
        Intent intent2 = this.extraParams;
        Bundle extras = intent.getExtras();
        // An intent without extras adds nothing.
        Bundle newBundle = extras == null ? new Bundle() : extras;
        intent2.putExtras(newBundle);
        return this;
    }

    public final SAFRoute withParam(Bundle bundle) {
        this.extraParams.putExtras(bundle);
        return this;
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    public final SAFRoute withParam(String str, byte b) {
        this.extraParams.putExtra(str, b);
        return this;
    }

    public final SAFRoute withParam(String str, char c) {
        this.extraParams.putExtra(str, c);
        return this;
    }

    public final SAFRoute withParam(String str, double d) {
        this.extraParams.putExtra(str, d);
        return this;
    }

    public final SAFRoute withParam(String str, float f) {
        this.extraParams.putExtra(str, f);
        return this;
    }

    public final SAFRoute withParam(String str, int i) {
        this.extraParams.putExtra(str, i);
        return this;
    }

    public final SAFRoute withParam(String str, long j) {
        this.extraParams.putExtra(str, j);
        return this;
    }

    public final SAFRoute withParam(String str, Bundle bundle) {
        this.extraParams.putExtra(str, bundle);
        return this;
    }

    public final SAFRoute withParam(String str, Parcelable parcelable) {
        this.extraParams.putExtra(str, parcelable);
        return this;
    }

    public final SAFRoute withParam(String str, Serializable serializable) {
        this.extraParams.putExtra(str, serializable);
        return this;
    }

    public final SAFRoute withParam(String str, CharSequence charSequence) {
        this.extraParams.putExtra(str, charSequence);
        return this;
    }

    public final SAFRoute withParam(String str, String str2) {
        this.extraParams.putExtra(str, str2);
        return this;
    }

    public final SAFRoute withParam(String str, short s) {
        this.extraParams.putExtra(str, s);
        return this;
    }

    public final SAFRoute withParam(String str, boolean z) {
        this.extraParams.putExtra(str, z);
        return this;
    }

    public final SAFRoute withParam(String str, byte[] bArr) {
        this.extraParams.putExtra(str, bArr);
        return this;
    }

    public final SAFRoute withParam(String str, char[] cArr) {
        this.extraParams.putExtra(str, cArr);
        return this;
    }

    public final SAFRoute withParam(String str, double[] dArr) {
        this.extraParams.putExtra(str, dArr);
        return this;
    }

    public final SAFRoute withParam(String str, float[] fArr) {
        this.extraParams.putExtra(str, fArr);
        return this;
    }

    public final SAFRoute withParam(String str, int[] iArr) {
        this.extraParams.putExtra(str, iArr);
        return this;
    }

    public final SAFRoute withParam(String str, long[] jArr) {
        this.extraParams.putExtra(str, jArr);
        return this;
    }

    public final SAFRoute withParam(String str, Parcelable[] parcelableArr) {
        this.extraParams.putExtra(str, parcelableArr);
        return this;
    }

    public final SAFRoute withParam(String str, CharSequence[] charSequenceArr) {
        this.extraParams.putExtra(str, charSequenceArr);
        return this;
    }

    public final SAFRoute withParam(String str, String[] strArr) {
        this.extraParams.putExtra(str, strArr);
        return this;
    }

    public final SAFRoute withParam(String str, short[] sArr) {
        this.extraParams.putExtra(str, sArr);
        return this;
    }

    public final SAFRoute withParam(String str, boolean[] zArr) {
        this.extraParams.putExtra(str, zArr);
        return this;
    }

    /**
     * The list variants have their own names because ArrayList type arguments erase to a single
     * signature.
     */
    public final SAFRoute withParamCharSequenceList(String str, ArrayList<CharSequence> arrayList) {
        this.extraParams.putCharSequenceArrayListExtra(str, arrayList);
        return this;
    }

    public final SAFRoute withParamIntegerList(String str, ArrayList<Integer> arrayList) {
        this.extraParams.putIntegerArrayListExtra(str, arrayList);
        return this;
    }

    public final SAFRoute withParamParcelableList(String str, ArrayList<? extends Parcelable> arrayList) {
        this.extraParams.putParcelableArrayListExtra(str, arrayList);
        return this;
    }

    public final SAFRoute withParamStringList(String str, ArrayList<String> arrayList) {
        this.extraParams.putStringArrayListExtra(str, arrayList);
        return this;
    }
}
