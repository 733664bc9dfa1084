/*
 * Hosts a camera QR scanner. onCreate inflates the layout, makes the status bar transparent and
 * shows a hint unless an AB gate is on. It then registers a network observer, builds and starts a
 * ScanPresenter over the preview surface, scan frame and content layout, wires click handlers and
 * logs entry events. The presenter follows the lifecycle: resume and pause track the activity, and
 * touch events are forwarded to it before normal handling. View fields act as caches filled by
 * findViewById on first use, and onDestroy unregisters the observer made in onCreate.
 */
package com.ss.android.ugc.aweme.profile.qrcode.scan;

import X.ActionButton;
import X.ActivityResultHelper;
import X.AbEnableGate;
import X.BaseLegacyActivity;
import X.ConfigBuilder2;
import X.ConfigCallback;
import X.ConfigHolder2;
import X.ContextWrapperHelper;
import X.DebugFlags;
import X.AppLogEventLogger;
import X.ChainedEventParams;
import X.ImmersionStyle;
import X.InputViewUtils;
import X.ListUtils;
import X.NetworkObserverHolder;
import X.OptionsHandler;
import X.QrIconClickListener;
import X.SavedStateHelper;
import X.ScanContract;
import X.ScanController;
import X.ScanFrameConfig;
import X.ScanFrameView;
import X.ScanOption;
import X.ScanOptionOne;
import X.ScanOptionThree;
import X.ScanOptionTwo;
import X.ScanPresenter;
import X.SplitCompatSwitch;
import X.ToggleView;

import Y.ClickListener;
import Y.RunnableTask;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextView;
import com.bytedance.tux.system.TuxImmersionBar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.lego.Lego;
import com.tiktok.lite.go.R;

import java.util.List;

import kotlin.Pair;

public final class QRCodeScanActivity extends BaseLegacyActivity implements ScanContract {
    /**
     * Fixed list pairing each scan option singleton with a flag: the first two carry true and the
     * third false. It is built once when the class loads and shared by every instance.
     */
    public static final List<Pair<ScanOption, Boolean>> optionPairs = ListUtils.listOf(
        new Pair<ScanOption, Boolean>(ScanOptionOne.INSTANCE, true),
        new Pair<ScanOption, Boolean>(ScanOptionTwo.INSTANCE, true),
        new Pair<ScanOption, Boolean>(ScanOptionThree.INSTANCE, false)
    );
    public static OptionsHandler sHandler;
    public LinearLayout closeLayout;
    public LinearLayout contentLayout;
    /**
     * Stamped with the wall-clock time when the instance is constructed, before onCreate runs.
     */
    public long createdTime = System.currentTimeMillis();
    public LinearLayout headerLayout;
    public ActionButton helper;
    public ConfigHolder2 networkObserver;
    public ScanFrameView scanFrame;
    public ScanPresenter scanPresenter;
    public SurfaceView previewSurface;
    public View statusBarView;
    public ToggleView toggleButton;
    public TuxIconView iconView;
    public TuxTextView hintText;
    public LinearLayout iconLayout;
    @Override
    public final void onInitData() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Saved-state restoration runs only when the debug flag is on, and it happens before
        // super.onCreate sees the bundle.
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle);
        }
        super.onCreate(bundle);
        setContentView(R.layout.oi);
        // Colour 0 is fully transparent, so the layout draws under the status bar, and dark status
        // bar icons are requested.
        TuxImmersionBar immersion = new TuxImmersionBar(this, ImmersionStyle.from(this));
        immersion.statusBarColor(0);
        immersion.statusBarDarkFont(true);
        immersion.apply();
        // The spacer is looked up only if setStatusBarFromXml has not already supplied one, then
        // sized to the status bar height so content starts below the transparent bar.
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

        // The task is queued on the scan frame's message queue, so it runs after onCreate returns
        // rather than immediately.
        HandlerHook.viewPost(getScanFrame(), new RunnableTask(this, 95));
        boolean showHint = true;
        // The hint is shown by default and hidden only when the gate reports enabled; an exception
        // from the gate leaves it shown.
        try {
            if (AbEnableGate.INSTANCE.isEnabled()) {
                showHint = false;
            }
        } catch (Exception e) {
        }

        if (showHint) {
            getHintText().setVisibility(0);
        }
        // The observer is built from this activity and a callback bound to it, then registered
        // with the shared holder. It is kept in a field so onDestroy can unregister the same
        // instance.
        ConfigBuilder2 builder = new ConfigBuilder2();
        builder.context = this;
        builder.callback = new ConfigCallback(this);
        ConfigHolder2 observer = new ConfigHolder2(builder);
        NetworkObserverHolder.get().register(observer);
        this.networkObserver = observer;

        SurfaceView previewView = previewSurface;
        if (previewView == null) {
            previewView = (SurfaceView) findViewById(R.id.cx3);
            previewSurface = previewView;
        }
        ScanFrameView scanFrameView = getScanFrame();
        LinearLayout contentView = contentLayout;
        if (contentView == null) {
            contentView = (LinearLayout) findViewById(R.id.bqi);
            contentLayout = contentView;
        }
        // The flags and the contract are all set before start is called. The field is assigned
        // only after start returns, which is why later callbacks check it for null.
        ScanPresenter presenter = new ScanPresenter(this, previewView, scanFrameView, contentView);
        presenter.scanEnabled = true;
        presenter.extendedEnabled = true;
        // frameConfig may be null, in which case the frame flag is skipped.
        ScanFrameConfig frameConfig = presenter.frameConfig;
        if (frameConfig != null) {
            frameConfig.enabled = true;
        }

        presenter.contract = this;
        presenter.start();
        this.scanPresenter = presenter;

        LinearLayout close = closeLayout;
        if (close == null) {
            close = (LinearLayout) findViewById(R.id.agh);
            closeLayout = close;
        }
        close.setOnClickListener(new ClickListener(this, 64));

        LinearLayout icon = iconLayout;
        if (icon == null) {
            icon = (LinearLayout) findViewById(R.id.cev);
            iconLayout = icon;
        }
        // A show event for the QR icon is logged every time onCreate runs, including when the
        // activity is recreated.
        ChainedEventParams events = new ChainedEventParams();
        events.put("enter_from", "scan");
        events.put("action_type", "show");
        events.put("icon_type", "icon");
        AppLogEventLogger.log("qr_code_icon", events.params);
        icon.setOnClickListener(QrIconClickListener.INSTANCE);

        ToggleView toggle = toggleButton;
        if (toggle == null) {
            toggle = (ToggleView) findViewById(R.id.ao_);
            toggleButton = toggle;
        }
        toggle.setOnClickListener(new ClickListener(this, 65));

        TuxIconView iconButton = iconView;
        if (iconButton == null) {
            iconButton = (TuxIconView) findViewById(R.id.cly);
            iconView = iconButton;
        }
        iconButton.setOnClickListener(new ClickListener(this, 66));

        // Either extra may be absent, in which case null is passed through into the event.
        reportEnterEvent(
            getIntent().getStringExtra("enter_from"),
            getIntent().getStringExtra("previous_page")
        );

        ContextWrapperHelper.refresh(this);
    }

    /**
     * Logs a fresh entry event from the delivered intent's extras; setIntent is not called, so
     * getIntent() keeps returning the launch intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reportEnterEvent(
            intent.getStringExtra("enter_from"),
            intent.getStringExtra("previous_page")
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScanController contract = scanPresenter;
        if (contract != null) {
            contract.resume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The pre-draw pass is forced only when the optimizer holds a context, and any error
        // thrown by a pre-draw listener is swallowed.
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
        ScanController contract = scanPresenter;
        if (contract != null) {
            contract.pause();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 19 is handed to the helper, and only with the result code; every
        // result still reaches the base class afterwards.
        if (i == 19) {
            ActivityResultHelper.handleResult(i2);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Host activities keep the raw context. Otherwise, or if the host check throws, the
        // context is wrapped and SplitCompat is installed on the wrapped context. The delayed Lego
        // transaction is committed last.
        try {
            if (HomePageServiceImpl.getInstance().isHostActivity(this)) {
                super.attachBaseContext(context);
                return;
            }
        } catch (Throwable th) {
        }
        Context wrapped = ContextWrapperHelper.wrap(context);
        super.attachBaseContext(wrapped);
        // With the switch off, the whole-context install is used; with it on, the activity-only
        // install runs and its failures are ignored.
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

    /**
     * Builds a qr_code_scan_enter event from the two page names plus an isOffline flag. isOffline
     * is 0 when the gate reports enabled, and 1 when it reports disabled or throws. For example, a
     * gate that throws leaves enabled false and logs isOffline 1.
     */
    public static void reportEnterEvent(String str, String str2) {
        ChainedEventParams events = new ChainedEventParams();
        events.put("enter_from", str);
        events.put("previous_page", str2);
        boolean enabled = false;
        try {
            enabled = AbEnableGate.INSTANCE.isEnabled();
        } catch (Exception e) {
        }
        events.putInt(enabled ? 0 : 1, "isOffline");
        AppLogEventLogger.log("qr_code_scan_enter", events.params);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The presenter sees every touch first, but the return value comes only from the base
        // class.
        ScanController contract = scanPresenter;
        if (contract != null) {
            contract.onTouch(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // networkObserver is null if onCreate never reached registration, in which case nothing is
        // unregistered.
        ConfigHolder2 monitor = networkObserver;
        if (monitor != null) {
            NetworkObserverHolder.get().unregister(monitor);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // SplitCompat is reinstalled before the base class applies the new configuration, and the
        // context wrapper is refreshed afterwards.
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
     * Each getter looks up its view once and caches it in the field; later calls return the cached
     * view without another search.
     */
    public final TuxTextView getHintText() {
        View value = hintText;
        if (value == null) {
            value = findViewById(R.id.c4y);
            hintText = (TuxTextView) value;
        }
        return (TuxTextView) value;
    }

    public final LinearLayout getHeaderLayout() {
        View value = headerLayout;
        if (value == null) {
            value = findViewById(R.id.clx);
            headerLayout = (LinearLayout) value;
        }
        return (LinearLayout) value;
    }

    public final ScanFrameView getScanFrame() {
        View value = scanFrame;
        if (value == null) {
            value = findViewById(R.id.den);
            scanFrame = (ScanFrameView) value;
        }
        return (ScanFrameView) value;
    }

    /**
     * A view set here before onCreate is used instead of looking the spacer up by id.
     */
    public final void setStatusBarFromXml(View view) {
        statusBarView = view;
    }
}
