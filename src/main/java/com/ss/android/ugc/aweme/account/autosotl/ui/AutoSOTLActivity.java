/*
 * Host activity for the automatic login flow. attachBaseContext and onConfigurationChanged wrap
 * the context and install split-compat support, which makes code and resources from split modules
 * reachable. onCreate starts the service, then asks it for the shell fragment and either shows it
 * or sends a failure event. Both service lookups go through the registry and tolerate a missing
 * service.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import X.ActivityResultHelper;
import X.AutoSotlFlowNode;
import X.BaseLegacyActivity;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.EventParams;
import X.SavedStateHelper;
import X.ServiceRegistry;
import X.SplitCompatSwitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account_api.IAutoSOTLService;
import com.ss.android.ugc.aweme.account_api.IMandatoryLoginService;
import com.ss.android.ugc.aweme.lego.Lego;
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService;
import com.tiktok.lite.go.R;

public final class AutoSOTLActivity extends BaseLegacyActivity {
    /**
     * Created with the activity and used here only to send the failure event when no fragment can
     * be shown.
     */
    public final IMandatoryLoginService mandatoryLoginService = MandatoryLoginService.create();

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // When the home page service asks to skip wrapping, the raw context is attached and
            // neither the split-compat install nor the lego commit happens; any exception from
            // this check falls through to the wrapping path.
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable ignored) {
        }
        Context wrap = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrap);
        // With the switch on, installActivity is used and its failures are swallowed; otherwise
        // install is called without a guard.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrap);
            } catch (Throwable ignored) {
            }
        } else {
            SplitCompat.install(wrap);
        }
        // Commits pending delayed lego transactions once the base context is attached.
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 19 is forwarded to the helper, while every result still reaches the
        // superclass.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Repeats the split-compat install after a configuration change, then refreshes the
        // wrapped context after the superclass has applied the new configuration.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable ignored) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // When the optimizer holds a context, a pre-draw pass is forced after stopping, and any
        // exception it throws is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // With the debug flag on, the saved state is handed to the helper before super.onCreate
        // consumes it.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        // The layout must contain R.id.ans, the container the fragment is placed into below.
        setContentView(R.layout.p9);
        IAutoSOTLService service = (IAutoSOTLService) ServiceRegistry.getService(IAutoSOTLService.class, false, 14);
        if (service != null) {
            // start runs before the fragment is created so the view model's tokenState can be set
            // first; start itself does nothing when the flow is unavailable.
            service.start(this);
        }
        AutoSotlFlowNode autoSotlFlowNode = new AutoSotlFlowNode(this);
        IAutoSOTLService fragmentService = (IAutoSOTLService) ServiceRegistry.getService(IAutoSOTLService.class, false, 14);
        // createFragment does not call isAvailable, so any registered service yields a fragment;
        // "homepage_hot" becomes its entry point.
        AutoSOTLShellFragment fragment = fragmentService != null ? fragmentService.createFragment(autoSotlFlowNode, "homepage_hot") : null;
        if (fragment != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.ans, fragment);
            // commitNow attaches the fragment synchronously, before the context refresh that
            // follows.
            beginTransaction.commitNow();
        } else {
            this.mandatoryLoginService.sendEvent("auto_sotl_fail", new EventParams());
        }
        ContextWrapperHelper.refresh(this);
    }
}
