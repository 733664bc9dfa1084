/*
 * Hosts the authorized-apps screens, swapping an AuthAppInfoListFragment and an
 * AuthAppInfoFragment in one container through showFragment and remembering the current one.
 * onCreate reads an optional teen_sec_uid extra into the shared AuthListViewModel, onStart shows
 * the list the first time, and onAuthSelected either opens the app's permission web page or shows
 * the detail fragment. Back from any other fragment returns to a fresh list; back from the list
 * closes the activity.
 */
package com.ss.android.ugc.aweme.appspermissions;

import X.ActivityResultHelper;
import X.AuthListener;
import X.BaseLegacyActivity;
import X.ChildFragmentTransaction;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.RouterRegistry;
import X.SavedStateHelper;
import X.SplitCompatSwitch;
import X.StatusBarConfig;
import X.ToastBuilder;
import X.ViewModelLookup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.tux.system.TuxImmersionBar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.appspermissions.model.AuthorizedStruct;
import com.ss.android.ugc.aweme.appspermissions.viewmodel.AuthListViewModel;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import java.net.URLEncoder;

public final class AuthManagementActivity extends BaseLegacyActivity implements AuthListener {
    public static final int NO_FLAG = 0;
    /**
     * "family_pairing" when the intent carries teen_sec_uid, otherwise null.
     */
    public String sourceTag;
    /**
     * Last fragment passed to showFragment; null until onStart shows the first one.
     */
    public Fragment currentFragment;
    public AuthListViewModel viewModel;

    @Override
    public final void onAuthSelected(AuthorizedStruct struct) {
        try {
            Fragment fragment = this.currentFragment;
            // Only when the list fragment is current is the choice stored in selectedAuth, which
            // the detail fragment observes.
            if(fragment != null && fragment instanceof AuthAppInfoListFragment) {
                ((AuthAppInfoListFragment)fragment).viewModel.selectedAuth.update(struct);
            }

            if(!TextUtils.isEmpty(struct.permissionUrl)) {
                String encodedUrl = URLEncoder.encode(struct.permissionUrl, "UTF-8");
                RouterRegistry.openUrl(null, null, ("aweme://webview?url=" + encodedUrl));
                return;
            }

            this.showFragment(new AuthAppInfoFragment());
        }
        catch(Throwable error) {
            // sneakyThrow never returns; the throw only satisfies the compiler, and the caught
            // error, such as UnsupportedEncodingException, propagates unchanged.
            throw sneakyThrow(error);
        }
    }

    /**
     * A new list fragment each time, so it reloads in onResume; the toast appears only for a
     * non-null message.
     */
    public final void openAppInfoList(String message) {
        AuthAppInfoListFragment fragment = new AuthAppInfoListFragment();
        fragment.callback = this;
        this.showFragment(fragment);
        if(message == null) {
            return;
        }

        ToastBuilder toast = new ToastBuilder(this);
        toast.setText(message);
        toast.show();
    }

    public final void showFragment(BaseFragment fragment) {
        // Recorded before commit so onBackPressed and onAuthSelected see the new fragment at once.
        this.currentFragment = fragment;
        ChildFragmentTransaction transaction = this.getSupportFragmentManager().LD();
        transaction.replace(R.id.ana, fragment);
        transaction.commit();
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // If the check throws, the error is dropped and the context is wrapped as in the
            // normal path.
            if(HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        }
        catch(Throwable ignored) {
        }

        Context wrappedContext = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrappedContext);
        // With the switch on, installActivity failures are ignored; otherwise SplitCompat.install
        // runs with no guard.
        if(SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext);
            }
            catch(Throwable ignored) {
            }
        }
        else {
            SplitCompat.install(wrappedContext);
        }

        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 19 is also passed to ActivityResultHelper; super still runs for every code.
        if(requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = this.currentFragment;
        // No super call: leaving the detail fragment rebuilds the list, since showFragment adds no
        // back-stack entry to pop.
        if(fragment != null && !(fragment instanceof AuthAppInfoListFragment)) {
            this.openAppInfoList(null);
            return;
        }

        this.finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if(SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            }
            catch(Throwable ignored) {
            }
        }
        else {
            SplitCompat.install(this);
        }

        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if(DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }

        super.onCreate(bundle);
        this.setContentView(R.layout.a9_);
        StatusBarConfig config = StatusBarConfig.from(this);
        TuxImmersionBar bar = new TuxImmersionBar(this, config);
        bar.setStatusBarColor(R.attr.rt);
        bar.setNavigationBarColor(R.attr.rt);
        // Content draws behind the system bars, which is why both fragments size a spacer to the
        // status bar height.
        bar.setFitsSystemWindows(false);
        bar.apply();
        String secUid = null;
        // The same AuthListViewModel class the fragments look up through this activity; secUid and
        // source set here are read by the list fragment's onResume, which runs after onCreate.
        this.viewModel = ViewModelLookup.of(this, null).get(AuthListViewModel.class);
        Intent intent = this.getIntent();
        if(intent != null) {
            secUid = intent.getStringExtra("teen_sec_uid");
            if(secUid != null) {
                this.sourceTag = "family_pairing";
            }
        }

        AuthListViewModel model = this.viewModel;
        if(model != null) {
            String source = this.sourceTag;
            model.secUid = secUid;
            model.source = source;
        }

        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Shows the list only on the first start; later starts keep whatever fragment is current.
        if(this.currentFragment == null) {
            AuthAppInfoListFragment fragment = new AuthAppInfoListFragment();
            fragment.callback = this;
            this.showFragment(fragment);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The pre-draw dispatch only runs when EnterTransitionCrashOptimizer.sContext is set, and
        // any error from it is ignored.
        if(EnterTransitionCrashOptimizer.sContext != null) {
            try {
                this.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            }
            catch(Throwable ignored) {
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is, and
        // T is inferred as an unchecked type at the call site so nothing needs declaring.
        throw (T) thrown;
    }
}
