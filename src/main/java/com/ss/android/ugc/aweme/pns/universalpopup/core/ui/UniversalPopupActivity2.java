/*
 * Hosts the popups chosen by UniversalPopupManager2; the launching intent carries the serialized
 * PopupResult, the scene id and an activity id. onCreate records a creation event and then
 * observes the view model's popup and dismiss data and the manager's resumeSignal. The handling of
 * those three streams lives in ActivityObserver. The activity id links this screen to the callback
 * the manager stored, so dispatchResult reaches the caller that asked for the popup. Lifecycle
 * methods report to ActivityLifecycleTracker before calling super, and context attachment and
 * configuration changes install SplitCompat.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui;

import X.ActivityInitializer;
import X.ActivityLifecycleTracker;
import X.ActivityResultHelper;
import X.BaseActivity;
import X.SavedStateHelper;
import X.ExperimentManager;
import X.DebugFlags;
import X.LazyHolder;
import X.LazyHolders;
import X.ContextWrapperHelper;
import X.PopupFragment;
import X.PopupItem;
import X.PopupResult;
import X.PopupServices;
import X.PopupTracker;
import X.ResultCallback;

import Y.ActivityObserver;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.router.monitor.RouterPageMonitor;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.pns.universalpopup.core.UniversalPopupManager2;
import com.tiktok.lite.go.R;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

import kotlin.Pair;

public final class UniversalPopupActivity2 extends BaseActivity {
    /**
     * The view model is created on the first getViewModel call and reused afterwards.
     */
    public final LazyHolder viewModelLazy = LazyHolders.create(new ActivityInitializer(this, 580));
    public Stack<Pair<PopupItem, PopupFragment>> popupStack = new Stack<>();

    public final UniversalPopupViewModel getViewModel() {
        return (UniversalPopupViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Back presses are ignored: super is not called, so the back key does not finish this
     * activity.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Performs the same hooked launch as the manager, for starts made from this activity; an
     * intercepted start skips startActivity and reports false.
     */
    public static void startActivityHooked(UniversalPopupActivity2 universalPopupActivity2, Intent intent) {
        RouterPageMonitor.INSTANCE.getDispatcher()
                .dispatchActivityOpReached(universalPopupActivity2, intent, "Context_startActivity_1");
        HeliosApiHook hook = new HeliosApiHook();
        Object[] os = {intent};
        ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPqmcNHb0jukrhVR62OaE7NxWxhDuwxMTObMiwHMCcrEj/xcTM5V5z12k047zb2L1aKN");
        // The hook may intercept the launch; then the activity is not started.
        if (hook.preInvoke(11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity2",
                "startActivity", universalPopupActivity2, os, "void", info).intercept) {
            hook.postInvoke(null, 11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity2",
                    "startActivity", universalPopupActivity2, os, info, false);
            return;
        }
        universalPopupActivity2.startActivity(intent);
        hook.postInvoke(null, 11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity2",
                "startActivity", universalPopupActivity2, os, info, true);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // With the experiment on, installActivity is tried and its failures ignored; otherwise
        // plain install runs and its errors propagate.
        if (ExperimentManager.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        // Refreshes the context wrapper after the base class has applied the new configuration.
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onPause() {
        ActivityLifecycleTracker.onPause(this);
        super.onPause();
    }

    @Override
    public final void onStop() {
        ActivityLifecycleTracker.onStop(this);
        super.onStop();
        // A pre-draw pass is forced only when that optimizer holds a context, and any error from
        // it is swallowed so stopping continues.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityLifecycleTracker.onCreate(this, bundle);
        // Saved state is restored before super.onCreate, and only when debug flags are on.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        setContentView(R.layout.su);
        PopupTracker tracker = PopupServices.getTracker();
        String simpleName = getClass().getSimpleName();
        // Reads the first popup item; an empty item list fails here.
        PopupResult popupResponse = getPopupResponse();
        if (popupResponse != null) {
            List<PopupItem> items = popupResponse.items;
            if (items != null) {
                items.get(0);
            }
        }
        PopupResult popupResponse2 = getPopupResponse();
        if (popupResponse2 != null) {
            List<PopupItem> items = popupResponse2.items;
            if (items != null) {
                items.get(0);
            }
        }
        // Records the creation event together with this class's simple name.
        Bundle bundle2 = new Bundle();
        bundle2.putString("activity", simpleName);
        tracker.track("pns_popup_activity_create", bundle2);
        // The observers are tied to this activity's lifecycle and are delivered only while it is
        // active.
        getViewModel().popupLiveData.observe(this, new ActivityObserver(this, 434));
        getViewModel().dismissLiveData.observe(this, new ActivityObserver(this, 435));
        UniversalPopupManager2.resumeSignal.observe(this, new ActivityObserver(this, 436));
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animation resources remove the exit transition after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        ActivityLifecycleTracker.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        ActivityLifecycleTracker.onStart(this);
        super.onStart();
    }

    @Override
    public final void onResume() {
        ActivityLifecycleTracker.onResume(this);
        super.onResume();
        // The flag is cleared before refresh, so a refresh requested while paused runs once on the
        // next resume.
        if (getViewModel().pendingRefresh) {
            getViewModel().pendingRefresh = false;
            getViewModel().refresh();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // If the home page service allows it, the context is attached unwrapped; any error
            // here falls through to the wrapped path.
            if (HomePageServiceImpl.getService(false).canAttach(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        Context wrappedContext = ContextWrapperHelper.wrap(context);
        // SplitCompat is installed on the wrapped context, the same one super then receives.
        if (ExperimentManager.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(wrappedContext);
        }
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 19 passes its result code to the helper; every result still reaches
        // super.
        if (i == 19) {
            ActivityResultHelper.handleResult(i2);
        }
        super.onActivityResult(i, i2, intent);
    }

    public final ResultCallback getCallback() {
        // Looks up the callback the manager stored under this activity's id; id 0 finds none,
        // since the manager's ids start at 1.
        return UniversalPopupManager2.callbacks.get(String.valueOf(getActivityId()));
    }

    /**
     * Returns 0 when the intent has no extras, and getInt also yields 0 when the key is missing.
     */
    public final int getActivityId() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getInt("universal_popup_activity_id");
        }
        return 0;
    }

    public final PopupResult getPopupResponse() {
        Bundle extras = getIntent().getExtras();
        Serializable serializable = null;
        if (extras != null) {
            serializable = extras.getSerializable("universal_popup_response");
        }
        // A missing entry or a value of another type yields null instead of a cast failure.
        if (!(serializable instanceof PopupResult)) {
            serializable = null;
        }
        return (PopupResult) serializable;
    }

    public final void dispatchResult(String str, boolean z) {
        ResultCallback callback = getCallback();
        // Without a callback registered under this id, the result is dropped.
        if (callback != null) {
            callback.onResult(str, Boolean.valueOf(z));
        }
    }
}
