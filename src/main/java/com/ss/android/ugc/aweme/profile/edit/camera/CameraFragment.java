/*
 * Builds a full-screen camera page in code and routes its taps into the CameraController held by
 * CameraViewModel. onCreateView builds the view tree once and caches it in rootView. onViewCreated
 * attaches the preview surface callback and subscribes six observers to the view model's LiveData;
 * onDestroyView removes them, then tears down the camera session and recorder. Clicks arrive at
 * onClick, pass through ClickDispatcher to handleClick, and are split by view id into a frame
 * capture, a front/back switch or a flash toggle. onPageHide stops preview and marks an opening or
 * open camera CLOSED, which lets onPageShow restart preview and reopen it.
 */
package com.ss.android.ugc.aweme.profile.edit.camera;

import X.ActionHandler;
import X.CameraConfig;
import X.CameraController;
import X.CameraFacing;
import X.CameraFlashCallback;
import X.CameraFlashMode;
import X.CameraListener;
import X.CameraSession;
import X.CameraSettingsHolder;
import X.CameraSize;
import X.CameraState;
import X.CameraStateCallback;
import X.CaptureCallback;
import X.ClickDispatcher;
import X.ClickHandler;
import X.ClipOutlineHelper;
import X.ContextColorResolver;
import X.DensityUtil;
import X.DimenResolver;
import X.DimensionUtils;
import X.EffectMode;
import X.FrameFormat;
import X.FrameRequest;
import X.GradientBuilder;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LiveDataUtil;
import X.PreviewFrameCallback;
import X.StringPicker;
import X.SwitchCameraListener;
import X.TouchScaleListener;
import X.VideoRecorder;

import Y.ObserverAdapter2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.profile.edit.FlowViewModel;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.VESize;
import com.tiktok.lite.go.R;

public final class CameraFragment extends BaseFragment implements ClickHandler {
    /**
     * Cached so that repeated onCreateView calls return the same tree instead of building a new
     * one.
     */
    public View rootView;
    public SurfaceView previewView;
    public Surface previewSurface;
    public int previewWidth;
    public int previewHeight;
    public ViewGroup optionOneLayout;
    public ImageView optionOneIcon;
    public ViewGroup optionTwoLayout;
    public ImageView optionTwoIcon;
    public TuxTextView optionTwoText;
    /**
     * Kept so that a new press can cancel the press animation still running, and so onDestroyView
     * can cancel it.
     */
    public ScaleAnimation pressAnimation;
    public Animator modeAnimator;
    /**
     * Each lazy is resolved on its first getValue(); getViewModel casts the first to
     * CameraViewModel, and onViewCreated casts the third to SurfaceHolder.Callback.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ActionHandler(this, 197));
    public final Lazy flowViewModelLazy = LazyKt.lazy(new ActionHandler(this, 198));
    public final Lazy surfaceCallbackLazy = LazyKt.lazy(new ActionHandler(this, 199));
    /**
     * Each observer is paired with one view-model LiveData in onViewCreated and removed from it in
     * onDestroyView; flashObserver is the one registered on errorLive.
     */
    public final ObserverAdapter2 captureBitmapObserver = new ObserverAdapter2(this, 40);
    public final ObserverAdapter2 cameraReadyObserver = new ObserverAdapter2(this, 41);
    public final ObserverAdapter2 flashObserver = new ObserverAdapter2(this, 42);
    public final ObserverAdapter2 flashStateObserver = new ObserverAdapter2(this, 43);
    public final ObserverAdapter2 frontFacingObserver = new ObserverAdapter2(this, 44);
    public final ObserverAdapter2 recordingObserver = new ObserverAdapter2(this, 45);

    /**
     * All view-model access in this fragment goes through here, casting the lazy's value on every
     * call.
     */
    public final CameraViewModel getViewModel() {
        return (CameraViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void handleClick(View view) {
        // View ids are assigned in onCreateView: buf is the round bottom button, bue and bud are
        // the two option rows.
        int id = view.getId();
        if (id == R.id.buf) {
            CameraViewModel vm = getViewModel();
            // Stamped before the open check, so it updates even when no frame is requested.
            vm.lastCaptureTime = System.currentTimeMillis();
            CameraController cc = vm.cameraController;
            // A frame is requested only when the controller is opened and has both a session and a
            // recorder; otherwise only the press animation and haptic feedback run.
            if (cc.isOpened() && cc.device != null) {
                VideoRecorder rec = cc.recorder;
                if (rec != null) {
                    EffectMode mode = EffectMode.NO_EFFECT;
                    FrameFormat fmt = FrameFormat.BITMAP;
                    FrameRequest req = new FrameRequest();
                    // Asks for a bitmap at the controller's preview size with no effect applied.
                    req.size = new VESize(cc.previewSize.x, cc.previewSize.y);
                    req.format = fmt;
                    req.effect = mode;
                    PreviewFrameCallback cb = new PreviewFrameCallback(new CaptureCallback(cc));
                    // The callback is set before getFrame, so the returned frame reaches a
                    // CaptureCallback bound to this controller.
                    rec.engine.setGetFrameCallback(cb);
                    rec.engine.getFrame(req);
                }
            }
            Animation anim = pressAnimation;
            if (anim != null) {
                anim.cancel();
            }
            // Shrinks the button from 1.0 to 0.9 on both axes around its own centre, since type 1
            // is Animation.RELATIVE_TO_SELF with pivot 0.5, over 150 ms with deceleration.
            pressAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
            pressAnimation.setInterpolator(new DecelerateInterpolator());
            pressAnimation.setDuration(150L);
            view.startAnimation(pressAnimation);
            try {
                // The flag value is chosen by SDK level, and any exception is swallowed so the tap
                // still completes.
                view.performHapticFeedback(1, Build.VERSION.SDK_INT >= 33 ? 1 : 2);
            } catch (Throwable th) {
                // Haptic feedback failures are ignored.
            }
        } else if (id == R.id.bue || id == R.id.bud) {
            if (id == R.id.bue) {
                CameraViewModel vm = getViewModel();
                CameraController cc = vm.cameraController;
                if (cc.isOpened()) {
                    CameraSession dev = cc.device;
                    if (dev != null) {
                        CameraConfig cfg = dev.config;
                        // Front becomes back; any other facing becomes front.
                        CameraFacing facing = cfg.facing == CameraFacing.FACING_FRONT ? CameraFacing.FACING_BACK : CameraFacing.FACING_FRONT;
                        // The new config copies every field of the current one into fresh
                        // CameraSize and VESize objects, so the old config's objects are not
                        // shared, and only facing differs.
                        CameraConfig cfg2 = new CameraConfig();
                        cfg2.frameRate = new CameraSize(cfg.frameRate.numerator, cfg.frameRate.denominator);
                        cfg2.sensorId = cfg.sensorId;
                        cfg2.videoSize = new VESize(cfg.videoSize.L, cfg.videoSize.LIILLZZLZ);
                        cfg2.previewFormat = cfg.previewFormat;
                        cfg2.maxZoom = cfg.maxZoom;
                        cfg2.focusMode = cfg.focusMode;
                        cfg2.flashSupported = cfg.flashSupported;
                        cfg2.orientation = cfg.orientation;
                        cfg2.zoomLevel = cfg.zoomLevel;
                        cfg2.exposure = cfg.exposure;
                        cfg2.facing = facing;
                        cfg2.normalize();
                        // A value of 7 is replaced by the configured override, if any.
                        if (cfg2.frameRate.numerator == 7) {
                            int override = ((Number) CameraSettingsHolder.frameRateOverride.getValue()).intValue();
                            if (override != 0) {
                                cfg2.frameRate.numerator = override;
                            }
                        }
                        // The session holds the new config before the camera API applies it.
                        dev.config = cfg2;
                        dev.cameraApi.applyConfig(cfg2, null);
                        // Flash is forced off after a switch, and the listener is told.
                        cc.flashEnabled = false;
                        CameraListener l = cc.listener;
                        if (l != null) {
                            l.onFlashChanged(false);
                        }
                        // Both callbacks are registered again after applyConfig, and each call
                        // re-checks that the session still exists.
                        if (cc.device != null) {
                            cc.device.cameraApi.setStateCallback(new CameraStateCallback(cc));
                        }
                        if (cc.device != null) {
                            cc.device.cameraApi.setFlashCallback(CameraFacing.FACING_FRONT, new CameraFlashCallback(cc));
                        }
                    }
                }
                // Published even when no switch happened, in which case it repeats the current
                // flash state; after a switch it is false.
                vm.isFlashOnLive.setValue(Boolean.valueOf(cc.flashEnabled));
            } else {
                CameraController cc = getViewModel().cameraController;
                // Toggles only when flash is supported and the camera is open; flashEnabled ^ true
                // is the negation.
                if (cc.flashSupported && cc.isOpened()) {
                    cc.setFlashEnabled(cc.flashEnabled ^ true);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        ClickDispatcher.dispatch(this, view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root from an earlier call is returned as is.
        View view = rootView;
        if (view == null) {
            // Uses the container's context and falls back to requireContext() when there is no
            // container.
            Context ctx = container != null ? container.getContext() : null;
            if (ctx == null) {
                ctx = requireContext();
            }
            FrameLayout frameLayout = new FrameLayout(ctx);
            view = frameLayout;
            int topInset = DensityUtil.getStatusBarHeight(ctx);
            // -16777216 is opaque black (0xFF000000) and shows wherever the preview does not
            // cover; -1 in the layout params is MATCH_PARENT.
            frameLayout.setBackgroundColor(-16777216);
            this.previewView = new SurfaceView(ctx);
            frameLayout.addView(this.previewView, new FrameLayout.LayoutParams(-1, -1));
            View button = new View(ctx);
            GradientBuilder outerBuilder = new GradientBuilder();
            outerBuilder.setSolidColor(-1);
            outerBuilder.setShape(1);
            GradientBuilder ringBuilder = new GradientBuilder();
            ringBuilder.setShape(1);
            int ringWidth = DimensionUtils.toPx(DimenResolver.resolve(5));
            ringBuilder.strokeColor = -1;
            ringBuilder.strokeWidth = ringWidth;
            // The first layer is filled white and the second is a white stroke 5 units wide. The
            // fill is inset 8 units on each side, so on the 80-unit button it spans 80 - 16 = 64
            // units inside the ring.
            LayerDrawable bg = new LayerDrawable(new GradientDrawable[]{outerBuilder.build(), ringBuilder.build()});
            bg.setLayerInset(0, DimensionUtils.toPx(DimenResolver.resolve(8)), DimensionUtils.toPx(DimenResolver.resolve(8)), DimensionUtils.toPx(DimenResolver.resolve(8)), DimensionUtils.toPx(DimenResolver.resolve(8)));
            button.setId(R.id.buf);
            button.setBackground(bg);
            button.setOnTouchListener(new TouchScaleListener());
            button.setOnClickListener(this);
            int captureSize = DimensionUtils.toPx(DimenResolver.resolve(80));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(captureSize, captureSize);
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 72 units above the bottom edge.
            lp.gravity = 81;
            lp.bottomMargin = DimensionUtils.toPx(DimenResolver.resolve(72));
            frameLayout.addView(button, lp);
            TuxIconView switchIcon = new TuxIconView(ctx, null, 6, 0);
            switchIcon.setTintColor(ContextColorResolver.resolve(ctx, R.color.cy));
            switchIcon.setIconHeight(DimensionUtils.toPx(DimenResolver.resolve(24)));
            switchIcon.setIconWidth(DimensionUtils.toPx(DimenResolver.resolve(24)));
            switchIcon.setIconRes(2131100089);
            switchIcon.setOnClickListener(new SwitchCameraListener(this));
            int iconSize = DimensionUtils.toPx(DimenResolver.resolve(40));
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(iconSize, iconSize);
            lp2.setMarginStart(DimensionUtils.toPx(DimenResolver.resolve(8)));
            // Adds the status bar height so the icon sits below the status bar; 8388659 is
            // Gravity.START | Gravity.TOP.
            lp2.topMargin = topInset + DimensionUtils.toPx(DimenResolver.resolve(6));
            lp2.gravity = 8388659;
            frameLayout.addView(switchIcon, lp2);
            LinearLayout optionsContainer = new LinearLayout(ctx);
            optionsContainer.setGravity(1);
            optionsContainer.setOrientation(1);
            LinearLayout opt1 = new LinearLayout(ctx);
            this.optionOneLayout = opt1;
            // Both option rows start GONE (8); this method never makes them visible.
            opt1.setVisibility(8);
            opt1.setGravity(1);
            opt1.setOrientation(1);
            opt1.setId(R.id.bue);
            opt1.setOnClickListener(this);
            ClipOutlineHelper.apply(opt1, null);
            ImageView opt1Icon = new ImageView(ctx);
            this.optionOneIcon = opt1Icon;
            opt1Icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            opt1Icon.setImageResource(R.drawable.y1);
            int iconDim = DimensionUtils.toPx(DimenResolver.resolve(32));
            opt1.addView(opt1Icon, new LinearLayout.LayoutParams(iconDim, iconDim));
            TuxTextView opt1Text = new TuxTextView(ctx, null, 6, 0);
            opt1Text.setGravity(17);
            opt1Text.setTuxFont(92);
            opt1Text.setTextColor(-1);
            opt1Text.setText(ctx.getString(R.string.e4n));
            opt1.addView(opt1Text);
            LinearLayout.LayoutParams opt1Lp = new LinearLayout.LayoutParams(-2, -2);
            opt1Lp.bottomMargin = DimensionUtils.toPx(DimenResolver.resolve(16));
            optionsContainer.addView(opt1, opt1Lp);
            LinearLayout opt2 = new LinearLayout(ctx);
            this.optionTwoLayout = opt2;
            opt2.setVisibility(8);
            opt2.setGravity(1);
            opt2.setOrientation(1);
            opt2.setId(R.id.bud);
            opt2.setOnClickListener(this);
            ClipOutlineHelper.apply(opt2, null);
            ImageView opt2Icon = new ImageView(ctx);
            this.optionTwoIcon = opt2Icon;
            opt2Icon.setImageResource(R.drawable.xz);
            int iconDim2 = DimensionUtils.toPx(DimenResolver.resolve(32));
            opt2.addView(opt2Icon, new LinearLayout.LayoutParams(iconDim2, iconDim2));
            TuxTextView opt2Text = new TuxTextView(ctx, null, 6, 0);
            this.optionTwoText = opt2Text;
            opt2Text.setGravity(17);
            opt2Text.setTuxFont(92);
            opt2Text.setTextColor(-1);
            opt2Text.setText(ctx.getString(StringPicker.pick(R.string.acr, R.string.acs)));
            opt2.addView(opt2Text);
            optionsContainer.addView(opt2, new LinearLayout.LayoutParams(-2, -2));
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(-2, -2);
            // 8388661 is Gravity.END | Gravity.TOP, so the column of options sits at the top end
            // corner, also pushed below the status bar.
            containerLp.gravity = 8388661;
            containerLp.setMarginEnd(DimensionUtils.toPx(DimenResolver.resolve(12)));
            containerLp.topMargin = topInset + DimensionUtils.toPx(DimenResolver.resolve(8));
            frameLayout.addView(optionsContainer, containerLp);
            this.rootView = view;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes exactly the six observers that onViewCreated added, so a rebuilt view does not
        // stack duplicate observers.
        getViewModel().isRecordingLive.removeObserver(this.recordingObserver);
        getViewModel().isFrontFacingLive.removeObserver(this.frontFacingObserver);
        getViewModel().isFlashOnLive.removeObserver(this.flashStateObserver);
        getViewModel().errorLive.removeObserver(this.flashObserver);
        getViewModel().isCameraReadyLive.removeObserver(this.cameraReadyObserver);
        getViewModel().captureBitmapLive.removeObserver(this.captureBitmapObserver);
        CameraController cc = getViewModel().cameraController;
        // Marked DESTROYED before teardown; onPageShow reopens only a CLOSED controller, so this
        // one is not reopened.
        cc.state = CameraState.DESTROYED;
        if (cc.device != null) {
            CameraSession dev = cc.device;
            // Order is flash off, stop preview, close, then release. Clearing device makes every
            // later device check in this file skip the session.
            dev.setFlashMode(CameraFlashMode.CAMERA_FLASH_OFF);
            LELogcat.Log(2, "VECameraLite", "camera stopPreview...");
            dev.cameraApi.stopPreview();
            LELogcat.Log(2, "VECameraLite", "camera close...");
            dev.cameraApi.close();
            dev.release();
            cc.device = null;
        }
        if (cc.recorder != null) {
            VideoRecorder rec = cc.recorder;
            // The common callback is cleared before onDestroy, and recorder is then nulled so
            // preview and capture paths skip it.
            rec.engine.setCommonCallback(null);
            LELogcat.Log(2, "VERecorderLite", "onDestroy...");
            rec.engine.onDestroy();
            cc.recorder = null;
        }
        Animation anim = pressAnimation;
        if (anim != null) {
            anim.cancel();
        }
        Animator anim2 = modeAnimator;
        if (anim2 != null) {
            anim2.cancel();
        }
    }

    @Override
    public final void onPageHide() {
        super.onPageHide();
        // Closes an opening or open camera and marks it CLOSED, which is the state onPageShow
        // looks for.
        getViewModel().stopPreview();
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        CameraController cc = getViewModel().cameraController;
        Surface surface = cc.surface;
        // Preview restarts only when a surface and a recorder both exist.
        if (surface != null && cc.recorder != null) {
            LELogcat.Log(2, "VERecorderLite", "startPreview...");
            cc.recorder.engine.startPreview(surface);
        }
        if (cc.state == CameraState.CLOSED) {
            // Only a CLOSED controller is reopened; OPENED, OPENING and DESTROYED are left as they
            // are.
            cc.open();
        }
        LiveDataUtil.notifyPending(((FlowViewModel) flowViewModelLazy.getValue()).isSkipLoginLive, 1);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SurfaceView sv = previewView;
        if (sv != null) {
            SurfaceHolder holder = sv.getHolder();
            if (holder != null) {
                // The surface callback comes from the lazy, so the same instance is added on each
                // view creation.
                holder.addCallback((SurfaceHolder.Callback) surfaceCallbackLazy.getValue());
            }
        }
        // The fragment is passed as lifecycle owner for each of the six subscriptions.
        getViewModel().isRecordingLive.observe(this, recordingObserver);
        getViewModel().isFrontFacingLive.observe(this, frontFacingObserver);
        getViewModel().isFlashOnLive.observe(this, flashStateObserver);
        getViewModel().errorLive.observe(this, flashObserver);
        getViewModel().isCameraReadyLive.observe(this, cameraReadyObserver);
        getViewModel().captureBitmapLive.observe(this, captureBitmapObserver);
    }
}
