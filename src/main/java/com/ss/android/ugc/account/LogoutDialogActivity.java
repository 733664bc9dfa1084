/*
 * Shows one non-cancelable alert dialog in an otherwise empty activity, and closes the activity
 * once the account service reports a login or a logout. onCreate builds the dialog from
 * DialogBuilderParams, attaches show and dismiss listeners, and registers this activity as a login
 * listener. onLogin and onLogout both lead to onAccountChanged, which unregisters, dismisses the
 * dialog, clears the shared dialogShowing flag and finishes with no animation. onDestroy repeats
 * the unregister and the flag reset, so both are undone even when the activity ends some other
 * way. attachBaseContext and onConfigurationChanged install SplitCompat, choosing between
 * installActivity and install by a switch.
 */
package com.ss.android.ugc.account;

import X.AccountStateHolder;
import X.BaseLegacyActivity;
import X.CancelHandle;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.DefaultDialogListener;
import X.DialogBuilderParams;
import X.DismissListener;
import X.ServiceRegistry;
import X.SavedStateHelper;
import X.ShowListener;
import X.SplitCompatSwitch;
import X.ActivityResultHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import common.LoginStateListener;

public final class LogoutDialogActivity extends BaseLegacyActivity implements LoginStateListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate from the builder's result, which may be null, so every use of it is
     * null-checked.
     */
    public Dialog dialog;

    @Override
    public final Object getKey() {
        return null;
    }

    public final void onAccountRefreshed() {
    }

    @Override
    public final void onLogin() {
        onAccountChanged();
    }

    @Override
    public final void onLogout() {
        onAccountChanged();
    }

    public final void onAccountChanged() {
        // The same lookup as in onCreate and onDestroy, so the listener removed here is the one
        // that was added there; it is removed before finishing so this activity stops listening
        // for account events.
        IAccountService accountService = (IAccountService) ServiceRegistry.getService(IAccountService.class, false, 14);
        if (accountService != null) {
            accountService.removeLoginListener(this);
        }
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // Clears the shared showing flag; onDestroy clears it again, so the flag ends false on
        // either closing path.
        AccountStateHolder.lazyInstance.getValue().dialogShowing.set(false);
        finish();
        // Zero for both enter and exit means no transition animation as the activity closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // If the home-page check says to skip wrapping, the raw context is attached and the
        // SplitCompat and Lego steps below are skipped as well; an exception from the check falls
        // through to the wrapping path.
        try {
            if (HomePageServiceImpl.getInstance().shouldSkipContextWrap(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        Context wrappedContext = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrappedContext);
        // With the switch on, installActivity is used and any throwable it raises is swallowed;
        // with it off, install runs without a guard.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrappedContext);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(wrappedContext);
        }
        // Reached only on the wrapped path, because the early return above skips it.
        Lego.DelayTransaction.INSTANCE.commit();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The same switch and SplitCompat choice as in attachBaseContext, run before the
        // superclass handles the new configuration; the context wrapper is refreshed afterwards.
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
        // The saved bundle goes to SavedStateHelper.restore only when debug flags are on, and this
        // happens before super.onCreate.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        setContentView(R.layout.a4w);
        DialogBuilderParams dialogBuilderParams = new DialogBuilderParams(this);
        dialogBuilderParams.title = getString(R.string.ctv);
        dialogBuilderParams.message = getString(R.string.ctu);
        String positiveText = getString(R.string.wj);
        DefaultDialogListener defaultDialogListener = DefaultDialogListener.INSTANCE;
        dialogBuilderParams.positiveText = positiveText;
        dialogBuilderParams.positiveListener = defaultDialogListener;
        // Together with setCancelable(false) below, the dialog is closed neither by a touch
        // outside it nor by the back key.
        dialogBuilderParams.canceledOnTouchOutside = false;
        // CancelHandle builds the dialog from the params; the result may be null, so each step
        // that follows checks it.
        Dialog newDialog = new CancelHandle(dialogBuilderParams).create();
        this.dialog = newDialog;
        if (newDialog != null) {
            newDialog.setOnShowListener(new ShowListener(this));
        }
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.setOnDismissListener(new DismissListener(this));
        }
        Dialog uncancelableDialog = this.dialog;
        if (uncancelableDialog != null) {
            uncancelableDialog.setCancelable(false);
        }
        // Registration comes last, after this.dialog is assigned, so onAccountChanged can dismiss
        // the dialog built here.
        IAccountService accountService = (IAccountService) ServiceRegistry.getService(IAccountService.class, false, 14);
        if (accountService != null) {
            accountService.addLoginListener(this);
        }
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters again here so the listener is removed even if no account change ever
        // arrived.
        IAccountService accountService = (IAccountService) ServiceRegistry.getService(IAccountService.class, false, 14);
        if (accountService != null) {
            accountService.removeLoginListener(this);
        }
        AccountStateHolder.lazyInstance.getValue().dialogShowing.set(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 19 is forwarded to ActivityResultHelper, which receives just the
        // result code; every code still reaches the superclass.
        if (requestCode == 19) {
            ActivityResultHelper.INSTANCE.getClass();
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // When the optimizer's static context is set, a pre-draw pass is dispatched on the decor
        // view at stop, and any error from it is ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }
}
