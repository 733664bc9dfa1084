/*
 * Runs a full-screen camera scan page for nearby transfer. onCreate sets up an immersive status
 * bar and starts a continuously decoding scan presenter bound to the page's views. It also
 * registers a Bluetooth state receiver, subscribes to page status updates and logs the entry. The
 * other lifecycle callbacks pass pause, resume and touch events to the presenter, and onDestroy
 * undoes the subscription and receiver registration made in onCreate. The activity itself acts as
 * the presenter's view and callback, and its view lookups go through a small cache keyed by id.
 */
package com.ss.android.ugc.aweme.profile.qrcode.scan;

import common.BaseActivity;
import common.ActivityLifecycleHelper;
import common.AppContextHolder;
import common.AppLifecycleState;
import X.SavedStateHelper;
import X.ContextWrapperHelper;
import common.EventParams;
import common.EventReporter;
import common.FeatureConfig;
import common.ImmersionHelper;
import X.ActivityResultHelper;
import common.ScreenUtils;
import common.NearbyScanView;
import common.ScanPresenter;
import common.NearbyScanPresenter;
import common.BluetoothReceiverHelper;
import common.StateChangedListener;
import common.StateBus;
import common.ToastBuilder;
import common.ClickListener;
import common.EventLogger;
import common.FeatureFlag;
import common.ScanSurface;

import Y.ARunnableS3S0100000_2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.tux.system.TuxImmersionBar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.tiktok.lite.go.R;

import java.util.HashMap;

public final class NearbyTransferQRcodeScanActivity extends BaseActivity implements NearbyScanView {
    /**
     * Created on first lookup and maps view id to view. A null lookup result is stored too, but it
     * still triggers a new findViewById on the next call because get cannot tell it apart from a
     * miss.
     */
    public HashMap findViewCache;
    /**
     * Time of the last hint toast in milliseconds; it starts at zero, so the first call always
     * shows the toast.
     */
    public long lastToastTime;
    public long startTime = System.currentTimeMillis();
    /**
     * Built around this activity; its receiver is registered in onCreate and unregistered in
     * onDestroy.
     */
    public final BluetoothReceiverHelper bluetoothHelper = new BluetoothReceiverHelper(this);
    public ScanPresenter scanPresenter;
    public final StateChangedListener pageStatusListener = new StateChangedListener(this, 27);

    /**
     * Reports enter_nearby_scan_page with the origin and method taken from an intent; either value
     * is null when the extra is absent or the intent is null.
     */
    public static void logEnterScanPage(String str, String str2) {
        EventParams eventParams = new EventParams();
        eventParams.add("enter_from", str);
        eventParams.add("enter_method", str2);
        EventReporter.report("enter_nearby_scan_page", eventParams.params);
    }

    // Shows the hint toast at most once every five seconds
    public final void showThrottledToast() {
        // Example: a call 3000 ms after the last toast is ignored, while one 6000 ms after it
        // shows the toast and restarts the window.
        if (System.currentTimeMillis() - this.lastToastTime > 5000) {
            ToastBuilder toastBuilder = new ToastBuilder(this);
            toastBuilder.setText(R.string.auh);
            toastBuilder.show();
            this.lastToastTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * If the home page service says to keep the base context, it is attached unchanged. A
     * Throwable from that check falls through to the wrapped path.
     */
    @Override
    public final void attachBaseContext(Context context) {
        try {
            if (HomePageServiceImpl.getInstance(false).shouldKeepBaseContext(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable unused) {
        }
        // SplitCompat is installed on the wrapped context, which is the one handed to super, so
        // the activity sees installed split modules.
        Context wrappedContext = ContextWrapperHelper.INSTANCE.wrap(context);
        // With the split_compat_leak flag the activity-scoped installActivity is used and its
        // failures are ignored; otherwise install is called and its errors propagate.
        if (FeatureConfig.INSTANCE.isEnabled("split_compat_leak")) {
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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 19 goes to the result helper, but every result still reaches the
        // superclass.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // SplitCompat is reinstalled before the superclass handles the change, and the context
        // wrapper is refreshed afterwards.
        if (FeatureConfig.INSTANCE.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this);
            } catch (Throwable unused) {
            }
        } else {
            SplitCompat.install(this);
        }
        super.onConfigurationChanged(newConfig);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleHelper.onCreate(this, savedInstanceState);
        // Saved state is restored only when the feature flag is on, and always before
        // super.onCreate.
        if (FeatureFlag.INSTANCE.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.by);
        TuxImmersionBar bar = ImmersionHelper.of(this);
        // Color 0 is fully transparent, and dark icons keep the status bar readable; the top
        // spacer below is given the status bar height so content starts beneath it.
        bar.immersionBar.setStatusBarColor(0);
        bar.immersionBar.setStatusBarDarkFont(true);
        bar.immersionBar.apply();
        View topSpace = _$_findCachedViewById(R.id.att);
        // If the spacer or its layout params are absent, the status bar offset is skipped.
        if (topSpace != null) {
            ViewGroup.LayoutParams layoutParams = topSpace.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ScreenUtils.getStatusBarHeight(this);
            }
        }
        // Posted to the scan view's queue, so the runnable runs later on the main thread once that
        // view is attached, not inside onCreate.
        _$_findCachedViewById(R.id.b56).post(new ARunnableS3S0100000_2(this, 52));
        BluetoothReceiverHelper bluetoothReceiverHelper = this.bluetoothHelper;
        Application application = AppContextHolder.application;
        // Registered on the application context for the Bluetooth adapter state-changed action
        // with the BLUETOOTH permission; onDestroy removes it from the same context.
        BluetoothReceiverHelper.registerReceiver(application, bluetoothReceiverHelper.receiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), "android.permission.BLUETOOTH", null);
        AppLifecycleState.INSTANCE.observe(this, bluetoothReceiverHelper.lifecycleCallback);
        // Reads the current Bluetooth state right away, because the receiver only hears about
        // later changes.
        this.bluetoothHelper.refreshState();
        ScanPresenter presenter = new NearbyScanPresenter(this, this, (SurfaceView) _$_findCachedViewById(R.id.auj), (ScanSurface) _$_findCachedViewById(R.id.b56), _$_findCachedViewById(R.id.a7a));
        // Scans continuously with decoding on and calls back into this activity. The field is
        // assigned only after start, so pause, resume and touch forwarding begin once scanning has
        // been started.
        presenter.continuousScan = true;
        presenter.setDecodeEnabled(true);
        presenter.callback = this;
        presenter.start();
        this.scanPresenter = presenter;
        View actionButton = _$_findCachedViewById(R.id.ako);
        EventLogger.log("nearby_scan", "show");
        actionButton.setOnClickListener(new ClickListener(this, 31));
        _$_findCachedViewById(R.id.la).setOnClickListener(new ClickListener(this, 32));
        // Paired with the unsubscribe in onDestroy; the listener holds this activity, so without
        // it the listener would outlive the page.
        StateBus.subscribe("nearby_transfer_page_status", this.pageStatusListener);
        Intent intent = getIntent();
        String str = null;
        String stringExtra = intent != null ? intent.getStringExtra("enter_from") : null;
        Intent intent2 = getIntent();
        if (intent2 != null) {
            str = intent2.getStringExtra("enter_method");
        }
        logEnterScanPage(stringExtra, str);
        ContextWrapperHelper.refresh(this);
    }

    @Override
    public final void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
        StateBus.unsubscribe("nearby_transfer_page_status", this.pageStatusListener);
        BluetoothReceiverHelper bluetoothReceiverHelper = this.bluetoothHelper;
        bluetoothReceiverHelper.release();
        AppContextHolder.application.unregisterReceiver(bluetoothReceiverHelper.receiver);
    }

    /**
     * A reused instance logs a fresh entry event taken from the new intent's extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        String str = null;
        super.onNewIntent(intent);
        String stringExtra = intent != null ? intent.getStringExtra("enter_from") : null;
        if (intent != null) {
            str = intent.getStringExtra("enter_method");
        }
        logEnterScanPage(stringExtra, str);
    }

    /**
     * Scanning pauses with the page; the null check skips forwarding if no presenter has been
     * stored.
     */
    @Override
    public final void onPause() {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
        ScanPresenter presenter = this.scanPresenter;
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public final void onResume() {
        ActivityLifecycleHelper.onResume(this);
        super.onResume();
        ScanPresenter presenter = this.scanPresenter;
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public final void onStart() {
        ActivityLifecycleHelper.onStart(this);
        super.onStart();
    }

    /**
     * When the transition crash optimizer holds a context, a pre-draw pass is dispatched on stop,
     * and any failure there is ignored.
     */
    @Override
    public final void onStop() {
        ActivityLifecycleHelper.onStop(this);
        super.onStop();
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Touches go to the presenter first, but the return value comes from the superclass alone.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ScanPresenter presenter = this.scanPresenter;
        if (presenter != null) {
            presenter.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }
}
