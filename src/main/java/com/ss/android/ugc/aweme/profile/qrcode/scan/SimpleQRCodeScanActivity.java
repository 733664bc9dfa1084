/*
 * Runs a minimal camera QR scanner. onCreate sets up a transparent status bar, builds a
 * SimpleScanPresenter over the preview surface, scan frame and content layout, starts it and wires
 * only the toggle button. The activity forwards resume, pause and touch events to that presenter.
 * Unlike the fuller scanner it logs no events and registers no network observer. Instead, a static
 * dismissal callback is fired once with null when the activity is destroyed.
 */
package com.ss.android.ugc.aweme.profile.qrcode.scan;

import X.BaseLegacyActivity;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.ImmersionStyle;
import X.InputViewUtils;
import X.ActivityResultHelper;
import X.SavedStateHelper;
import X.ScanController;
import X.ScanContract;
import X.ScanFrameView;
import X.SimpleScanPresenter;
import X.SplitCompatSwitch;
import X.ToggleView;

import Y.ClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.tux.system.TuxImmersionBar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimpleQRCodeScanActivity extends BaseLegacyActivity implements ScanContract {
    public View statusBarView;
    public SurfaceView previewSurface;
    public ScanFrameView scanFrame;
    public LinearLayout contentLayout;
    public ToggleView toggleButton;
    /**
     * Null until onCreate has started it, so lifecycle callbacks check it before use.
     */
    public SimpleScanPresenter presenter;

    @Override
    public final void onInitData() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        setContentView(R.layout.ok);
        TuxImmersionBar immersion = new TuxImmersionBar(this, ImmersionStyle.from(this));
        immersion.statusBarColor(0);
        immersion.statusBarDarkFont(true);
        immersion.apply();
        // Uses a view supplied through setStatusBarFromXml when present; otherwise it finds the
        // spacer by id, then sizes it to the status bar height.
        View v0 = statusBarView;
        if (v0 == null) {
            v0 = findViewById(R.id.cvb);
            statusBarView = v0;
        }
        if (v0 != null) {
            ViewGroup.LayoutParams layoutParams = v0.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = InputViewUtils.getStatusBarHeight(this);
            }
        }

        SurfaceView previewView = previewSurface;
        if (previewView == null) {
            previewView = (SurfaceView) findViewById(R.id.cx3);
            previewSurface = previewView;
        }
        ScanFrameView scanFrameView = scanFrame;
        if (scanFrameView == null) {
            scanFrameView = (ScanFrameView) findViewById(R.id.den);
            scanFrame = scanFrameView;
        }

        LinearLayout contentView = contentLayout;
        if (contentView == null) {
            contentView = (LinearLayout) findViewById(R.id.bqi);
            contentLayout = contentView;
        }
        // Only scanning is enabled, and the contract is set before start; the field is assigned
        // after start returns.
        SimpleScanPresenter scanPresenter = new SimpleScanPresenter(this, previewView, scanFrameView, contentView);

        scanPresenter.scanEnabled = true;

        scanPresenter.contract = this;

        scanPresenter.start();
        presenter = scanPresenter;

        // The found view is cached in the field and kept in the local, so the listener is attached
        // to it in both branches.
        ToggleView toggleButton = this.toggleButton;
        if (toggleButton == null) {
            View toggleView = findViewById(R.id.ao_);
            this.toggleButton = (ToggleView) toggleView;
            toggleButton = (ToggleView) toggleView;
        }
        toggleButton.setOnClickListener(new ClickListener(this, 67));

        ContextWrapperHelper.refresh(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        ScanController contract = presenter;
        if (contract != null) {
            contract.resume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The pre-draw pass is forced only when the optimizer holds a context, and errors from it
        // are swallowed.
        if (EnterTransitionCrashOptimizer.sContext == null) {
            return;
        }
        try {
            getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ScanController contract = presenter;
        if (contract != null) {
            contract.pause();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request code 19 goes to the helper with its result code before the base class sees the
        // result.
        if (i == 19) {
            ActivityResultHelper.handleResult(i2);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Same context setup as the fuller scanner: host activities use the raw context, and all
        // others get a wrapped one with SplitCompat installed. The delayed Lego transaction is
        // committed last.
        try {
            if (HomePageServiceImpl.getInstance().isHostActivity(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable th) {
        }
        Context wrapped = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrapped);
        if (!SplitCompatSwitch.isEnabled("split_compat_leak")) {
            SplitCompat.install(wrapped);
        } else {
            try {
                SplitCompat.installActivity(wrapped);
            } catch (Throwable th2) {
            }
        }
        Lego.DelayTransaction.INSTANCE.commit();
    }



    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ScanController contract = presenter;
        if (contract != null) {
            contract.onTouch(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any registered callback is called once with null and then cleared. A later destroyed
        // instance therefore does not fire it again, and the static field keeps no reference to
        // it.
        Function1<? super String, Unit> listener = onDismissCallback;
        if (listener != null) {
            listener.invoke(null);
        }
        onDismissCallback = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // SplitCompat is reinstalled before the base class handles the configuration change, and
        // the wrapper is refreshed after.
        if (!SplitCompatSwitch.isEnabled("split_compat_leak")) {
            SplitCompat.install(this);
        } else {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable th) {
            }
        }
        super.onConfigurationChanged(configuration);
        ContextWrapperHelper.refresh(this);
    }

    /**
     * A view set here before onCreate replaces the id lookup for the status bar spacer.
     */
    public final void setStatusBarFromXml(View view) {
        statusBarView = view;
    }

    /**
     * Static, so it is shared by all instances and outlives each one; it is read and cleared in
     * onDestroy.
     */
    public static Function1<? super String, Unit> onDismissCallback;
}
