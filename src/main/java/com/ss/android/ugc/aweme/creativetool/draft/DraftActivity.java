/*
 * Hosts the draft screen and prepares split-install support: the base context is wrapped and
 * SplitCompat installed before attachment, and SplitCompat is installed again on each
 * configuration change. Each lifecycle callback is reported to LifecycleLogger before the base
 * class runs. onCreate applies configuration, inflates the layout and registers with EventTracker,
 * and onDestroy releases the shared PreInflateCache. A feature flag chooses between
 * installActivity, whose errors are ignored, and install, whose errors propagate.
 */
package com.ss.android.ugc.aweme.creativetool.draft;

import app.layout.ActivityCallback;
import shared.ActivityResultHandler;
import shared.BundleRestorer;
import shared.DraftBaseActivity;
import app.layout.EventTracker;
import shared.FeatureToggle;
import shared.LifecycleLogger;
import app.layout.PreInflateCache;
import shared.RestoreChecker;
import app.layout.ResourceArray;
import shared.SplitContextHelper;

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

public final class DraftActivity extends DraftBaseActivity {
    /**
     * Caches found views by id; misses are not stored, so they are searched again on the next
     * call.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View found = findViewById(i);
            if (found == null) {
                return null;
            }
            viewCache.put(i, found);
            return found;
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        boolean useOriginalContext;
        try {
            // Any error from this check counts as false, which leads to the wrapped split context.
            useOriginalContext = HomePageServiceImpl.getInstance().usesOriginalContext(this);
        } catch (Throwable ignored) {
            useOriginalContext = false;
        }
        if (useOriginalContext) {
            super.attachBaseContext(context);
        } else {
            Context splitContext = SplitContextHelper.wrap(context);
            if (FeatureToggle.isEnabled("split_compat_leak")) {
                try {
                    SplitCompat.installActivity(splitContext);
                } catch (Throwable ignored) {
                }
            } else {
                SplitCompat.install(splitContext);
            }
            // The wrapped context, not the one passed in, becomes this activity's base context.
            super.attachBaseContext(splitContext);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 19 goes to ActivityResultHandler; every result still reaches the base
        // class.
        if (requestCode == 19) {
            ActivityResultHandler.onResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Reinstalling runs before super handles the new configuration; the helper refresh runs
        // after it.
        if (FeatureToggle.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable ignored) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        SplitContextHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LifecycleLogger.onCreate(this, bundle);
        // Bundle restoration and activityConfiguration both run before super.onCreate, so they
        // come before the base class sees the bundle.
        if (RestoreChecker.shouldRestore()) {
            BundleRestorer.restore(bundle);
        }
        activityConfiguration(ResourceArray.get(18));
        super.onCreate(bundle);
        setContentView(R.layout.e2);
        EventTracker.registerActivity(this, null, ResourceArray.get(205));
        EventTracker.of(this).addCallback(new ActivityCallback(this, 290));
        SplitContextHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        LifecycleLogger.onDestroy(this);
        super.onDestroy();
        PreInflateCache.release();
    }

    @Override
    public final void onPause() {
        LifecycleLogger.onPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        LifecycleLogger.onResume(this);
        super.onResume();
    }

    @Override
    public final void onStart() {
        LifecycleLogger.onStart(this);
        super.onStart();
    }

    @Override
    public final void onStop() {
        LifecycleLogger.onStop(this);
        super.onStop();
        // Only when EnterTransitionCrashOptimizer has a context set, a pre-draw pass is forced on
        // the decor view after stopping; any error from it is swallowed.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }
}
