/*
 * Legacy identity-verification screen that reads an auth type and payload from the launching
 * intent, picks one of five strategy controllers for types 1 to 5, and reports the outcome.
 * Success, setup failure and abandonment each log an "identity_verification_result" event, told
 * apart by its is_success and is_completed flags. Success and back-press both send an AuthResult2
 * through ResultDispatcher, and on success the verify ticket and profile key also go back to the
 * caller through setResult, routed through a Helios hook that may intercept the call. Context
 * wrapping, split-compat and onStop handling match the other two-step activity, except for which
 * check skips wrapping.
 */
package com.ss.android.ugc.aweme.account.login.twostep;

import X.ActivityResultHelper;
import X.AuthCallback;
import X.AuthController;
import X.AuthResult2;
import X.AuthStrategyFive;
import X.AuthStrategyFour;
import X.AuthStrategyOne;
import X.AuthStrategyThree;
import X.AuthStrategyTwo;
import X.AuthView;
import X.AuthViewBinder;
import X.BaseAuthActivity;
import X.ChainedTask;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.AppLogEventLogger;
import X.ChainedEventParams;
import X.ResultCallback2;
import X.ResultDispatcher;
import X.SavedStateHelper;
import X.SplitCompatSwitch;

import Y.ResultCallable;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

public final class TwoStepAuthActivity extends BaseAuthActivity implements AuthCallback {
    public static final int STABILITY_FLAGS = 0;
    /**
     * Strategy chosen in onCreate from authType; stays null for an unmatched type or when setup
     * ends early.
     */
    public AuthController authController;
    /**
     * Payload from the "auth_data" extra; if it is missing or empty, onCreate logs failure and
     * finishes.
     */
    public String authData;
    /**
     * Cached stub lookup; onCreate copies the same instance into authStub.
     */
    public ViewStub verifyStub;
    /**
     * Sent with the verify ticket in both the dispatched result and the returned intent.
     */
    public String profileKey;
    /**
     * Set only by onBackPressed, so finish can tell a user abandoning the screen from every other
     * exit.
     */
    public boolean isBackPressed;
    public AuthView contentView;
    public ViewStub authStub;
    /**
     * -1 means the intent had no "auth_type" extra, which makes onCreate log failure and finish.
     */
    public int authType = -1;

    /**
     * Looks the view up once and caches it; later calls reuse the field.
     */
    public final AuthView getAuthView() {
        AuthView view = this.contentView;
        if (view == null) {
            view = (AuthView)this.findViewById(R.id.daf);
            this.contentView = view;
        }

        return (AuthView)view;
    }

    @Override
    public final void onAuthSuccess(String verifyTicket) {
        ChainedEventParams eventParams = new ChainedEventParams();
        eventParams.put("enter_method", "legacy");
        eventParams.put("is_success", "1");
        eventParams.put("is_completed", "1");
        AppLogEventLogger.logEventWithParams("identity_verification_result", eventParams.params);
        AuthResult2 authResult = new AuthResult2(0, verifyTicket, this.profileKey, null);
        ResultDispatcher.getInstance().dispatch(authResult);
        Intent data = (new Intent()).putExtra("verify_ticket", verifyTicket).putExtra("profile_key", this.profileKey);
        // preInvoke decides whether setResult runs: if it intercepts, no result is set and
        // postInvoke gets false; otherwise setResult runs and postInvoke gets true.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {-1, data};
        ExtraInfo info = new ExtraInfo(false, "(ILandroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOurYJDb0ibECfF1owsk1rRolYszAemGlkmVPRjvqltq7tF2TpI4p0M0");
        if (hook.preInvoke(11071, "com/ss/android/ugc/aweme/account/login/twostep/TwoStepAuthActivity", "setResult",
                this, args, "void", info).intercept) {
            hook.postInvoke(null, 11071, "com/ss/android/ugc/aweme/account/login/twostep/TwoStepAuthActivity",
                    "setResult", this, args, info, false);
        } else {
            this.setResult(-1, data);
            hook.postInvoke(null, 11071, "com/ss/android/ugc/aweme/account/login/twostep/TwoStepAuthActivity",
                    "setResult", this, args, info, true);
        }
        // Finishes in both branches, so an intercepted setResult leaves the caller with the
        // default canceled result.
        this.finish();
    }

    @Override
    public final void trackAuthFailed() {
        ChainedEventParams eventParams = new ChainedEventParams();
        eventParams.put("enter_method", "legacy");
        eventParams.put("is_success", "0");
        eventParams.put("is_completed", "1");
        AppLogEventLogger.logEventWithParams("identity_verification_result", eventParams.params);
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // Here a true home check is what skips wrapping and split-compat install.
            if (HomePageServiceImpl.getInstance().isHomeEnabled(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        Context wrap = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrap);
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrap);
            } catch (Throwable unused2) {
            }
        } else {
            SplitCompat.install(wrap);
        }
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void finish() {
        // Only a back press counts as leaving early: it logs is_completed "0" and dispatches a
        // result that carries an error message instead of a ticket. Finishing after success or
        // after failed setup sends no such result here.
        if (this.isBackPressed) {
            ChainedEventParams eventParams = new ChainedEventParams();
            eventParams.put("enter_method", "legacy");
            eventParams.put("is_success", "0");
            eventParams.put("is_completed", "0");
            AppLogEventLogger.logEventWithParams("identity_verification_result", eventParams.params);
            AuthResult2 authResult = new AuthResult2(0, null, null, "User left TwoStepAuthActivity before completing auth process");
            ResultDispatcher.getInstance().dispatch(authResult);
        }
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 19 goes to the helper in addition to the superclass handling.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // The flag must be set before finish, which reads it; the superclass back handling is
        // never called.
        this.isBackPressed = true;
        this.finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, and only when the debug flag is on.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        // The content must be set before the view lookups below, or they find nothing.
        this.setContentView(R.layout.pj);
        AuthView authView = this.getAuthView();
        AuthViewBinder binder = new AuthViewBinder(this);
        authView.viewBinder = binder;
        // 8 is View.GONE, so the footer takes no space.
        this.getAuthView().footerView.setVisibility(8);
        this.getAuthView().logoView.setImageResource(R.drawable.a9w);
        View stubView = this.verifyStub;
        if (stubView == null) {
            // The stub is read from the layout only when not cached, and authStub then gets that
            // same instance.
            stubView = (View)this.findViewById(R.id.dae);
            this.verifyStub = (ViewStub)stubView;
        }

        this.authStub = (ViewStub)stubView;
        this.authType = this.getIntent().getIntExtra("auth_type", -1);
        this.authData = this.getIntent().getStringExtra("auth_data");
        this.getIntent().getStringExtra("url_path");
        int type = this.authType;
        // A missing type and an empty payload both log failure and finish, but finish does not
        // return, so onCreate still goes on to the window and show-event steps below.
        if (type == -1) {
            this.trackAuthFailed();
            this.finish();
        } else if (TextUtils.isEmpty(this.authData)) {
            this.trackAuthFailed();
            this.finish();
        } else {
            // Types 1 to 5 each build a strategy from this activity, the stub and this callback;
            // for example auth_type 3 gives AuthStrategyThree, while any other value leaves
            // authController null and still starts the task below.
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                ViewStub stub = this.authStub;
                                this.authController = new AuthStrategyFive(this, stub, this);
                            }
                        } else {
                            ViewStub stub = this.authStub;
                            this.authController = new AuthStrategyFour(this, stub, this);
                        }
                    } else {
                        ViewStub stub = this.authStub;
                        this.authController = new AuthStrategyThree(this, stub, this);
                    }
                } else {
                    ViewStub stub = this.authStub;
                    this.authController = new AuthStrategyTwo(this, stub, this);
                }
            } else {
                ViewStub stub = this.authStub;
                this.authController = new AuthStrategyOne(this, stub, this);
            }

            // Starts a task and chains a continuation on ChainedTask.EXECUTOR; this runs only when
            // the type and payload checks passed.
            ChainedTask.call(new ResultCallable(this, 42)).continueWith(new ResultCallback2(this, 14), ChainedTask.EXECUTOR, null);
        }

        Window window = this.getWindow();
        int color = this.getResources().getColor(R.color.jk);
        window.setBackgroundDrawable(new ColorDrawable(color));
        this.getAuthView().logoView.setImageResource(R.drawable.a9w);
        ChainedEventParams eventParams = new ChainedEventParams();
        eventParams.put("enter_method", "legacy");
        // Logged even when setup failed above, so one launch can log both a failure and a show
        // event.
        AppLogEventLogger.logEventWithParams("identity_verification_show", eventParams.params);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Forces pending pre-draw listeners to run after stop; any exception from the window or
        // view tree observer is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }
}
