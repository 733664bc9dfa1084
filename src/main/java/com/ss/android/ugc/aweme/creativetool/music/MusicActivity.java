/*
 * Host activity with a single layout that registers itself with EventTracker, or finishes at once
 * if started without an Intent. onCreate through onDestroy each notify ActivityLifecycleHelper
 * before calling super. The base context and each configuration change go through
 * ContextWrapperUtils and Play Core SplitCompat so that split-installed code and resources can be
 * reached. Results for request code 19 also go to RequestResultHandler.
 */
package com.ss.android.ugc.aweme.creativetool.music;

import app.layout.ActivityCallback;
import app.layout.ActivityLifecycleHelper;
import app.layout.ContextWrapperUtils;
import app.layout.CreationActivity;
import app.layout.CreationPageCallback;
import app.layout.EventTracker;
import app.layout.FeatureFlags;
import app.layout.LaunchTracer;
import app.layout.RequestResultHandler;
import app.layout.ResourceArray;
import app.layout.SdkChecker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MusicActivity extends CreationActivity implements CreationPageCallback {
    public static final int DEFAULT_VALUE = 0;
    public final Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            // Misses are not stored, so a view added later is still found on a later call.
            if (view == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // When skipSplitInstall answers true, the raw context is used and SplitCompat is
            // skipped; any exception from that check is swallowed and the wrapping path runs.
            if (HomePageServiceImpl.get().skipSplitInstall(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable e) {
        }
        Context wrappedContext = ContextWrapperUtils.wrap(context);
        // With the flag on, installActivity is used and its failures are ignored; with it off,
        // install is used and a failure propagates out of attachBaseContext.
        if (FeatureFlags.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext);
            } catch (Throwable e2) {
            }
        } else {
            SplitCompat.install(wrappedContext);
        }
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 19 results reach RequestResultHandler before super; every result still goes to
        // super.
        if (requestCode == 19) {
            RequestResultHandler.INSTANCE.getClass();
            RequestResultHandler.onResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Same flag choice as attachBaseContext, repeated before super;
        // ContextWrapperUtils.refresh runs after super.
        if (FeatureFlags.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable e) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperUtils.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityLifecycleHelper.onCreate(this, bundle);
        if (SdkChecker.isEnabled()) {
            LaunchTracer.onCreate(bundle);
        }
        // Applied before super.onCreate and before the layout is set.
        activityConfiguration(ResourceArray.get(21));
        super.onCreate(bundle);
        setContentView(R.layout.e6);
        // A null Intent finishes the activity without registering with EventTracker;
        // ContextWrapperUtils.refresh runs either way.
        if (getIntent() == null) {
            finish();
        } else {
            EventTracker.registerActivity(this, null, ResourceArray.get(183));
            EventTracker.of(this).observe(new ActivityCallback(this, 261));
        }
        ContextWrapperUtils.refresh(this);
    }

    @Override
    public final void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        ActivityLifecycleHelper.onResume(this);
        super.onResume();
    }

    @Override
    public final void onStart() {
        ActivityLifecycleHelper.onStart(this);
        super.onStart();
    }

    @Override
    public final void onStop() {
        ActivityLifecycleHelper.onStop(this);
        super.onStop();
        // Only when EnterTransitionCrashOptimizer.sContext is set is a pre-draw pass forced on the
        // decor view after stopping, with any exception ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {
            }
        }
    }
}
