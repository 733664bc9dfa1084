/*
 * Runs the crop page for one photo in the edit preview. On activity creation it binds the ratio
 * buttons and the crop frame, picks the starting ratio mode from the image's stored edit info,
 * animates the clip into the crop frame and slides the bottom panel in. Ratio taps swap the
 * selected mode and animate the frame rectangle. Cancel and back run the reverse transition
 * without saving, while save first writes the mode, ratio, scale, offset and crop rectangle into
 * the image's edit info and then runs the same exit. Every lookup indexes the image, clip scale
 * and clip offset by the preview model's current position, and onClick reads the shared animator
 * fields to ignore taps while an animation is running.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.crop;

import X.ClipOperation;
import X.ClipOperationBatch;
import X.VEEditor;
import X.DimensionUtils;
import X.ScopeType;
import X.GestureDispatcher;
import X.TaskWrapper;
import X.CropScreenUtils;
import X.CropRatioUtils;
import X.CropTransitionUpdateListener;
import X.CropTransitionEndListener;
import X.CropOffsetUpdateListener;
import X.CropFrameView;
import X.CropOverlayView;
import X.DpUtils;
import X.ThemeColors;
import X.NoOpClickListener;
import X.EventLogger;
import X.Logger2;
import X.PanelAnimator;
import X.CropRectUpdateListener;
import X.CropRatioInterpolator;
import X.CropGestureListener;
import X.FragmentAnimatorListener;
import X.FragmentUpdateListener;
import X.ActionRef;
import X.AccountDeleteCallback;
import X.FragmentLazyFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.FloatHolder;

import Y.FragmentRunnable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageEditInfo;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.vesdklite.math.VEVector2F;
import com.tiktok.lite.go.R;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public final class ImageCropFragment extends CreationFragment implements View.OnClickListener {
    /**
     * Mode 0 is the one that setRatioOptionSelected binds to the original-ratio option.
     */
    public static final int DEFAULT_RATIO_MODE = 0;
    public View dimmingLayer;
    public View cropPanel;
    public TextView cancelButton;
    public TextView saveButton;
    public View originalRatioOption;
    public View fullScreenRatioOption;
    public View ratioOptionTwo;
    public View ratioOptionOne;
    public View ratioOptionThree;
    public View originalRatioIcon;
    public TextView originalRatioText;
    public TextView ratioTextTwo;
    public TextView ratioTextThree;
    public TextView ratioTextOne;
    public TextView fullScreenRatioText;
    public CropFrameView cropView;
    /**
     * Set to true before each panel slide in or out; isAnimationRunning reports busy while it
     * stays true.
     */
    public boolean panelAnimating;
    /**
     * Becomes true only on a save tap. On exit, animateCropPage reads it to decide whether the
     * logged ratio mode comes from the stored edit info or from currentRatioMode.
     */
    public boolean saveRequested;
    public AnimatorSet resetAnimatorSet;
    public ValueAnimator transitionAnimator;
    /**
     * While true, onClick ignores every tap.
     */
    public boolean clickLocked;
    /**
     * Crop rectangle returned by the clip engine at save time. It is null when the editor was not
     * ready.
     */
    public RectF savedCropRect;
    /**
     * Half of the screen height. It is subtracted from the crop frame's centre y to get the
     * vertical shift between the full preview and the crop page.
     */
    public float halfScreenHeight;
    public final Lazy cropViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 132));
    public final Lazy previewViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 133));
    public final int originalIconSize = DimensionUtils.roundToInt(DpUtils.dpToPx(24));
    /**
     * Ratio of the frame's maximum crop width to the screen width, recomputed on each
     * animateCropPage. resetImage treats it as the smallest scale the clip may keep.
     */
    public float initialScale = 1.0f;
    /**
     * Starts at -1, so the first selectRatioMode call always differs from it and applies.
     */
    public int currentRatioMode = -1;
    /**
     * Read as a float crop-frame centre y. Its distance from halfScreenHeight gives the offset the
     * enter and exit transitions move the clip by.
     */
    public final Lazy cropCenterYLazy = LazyKt.lazy(new ActionRef(this, 152));
    public final Lazy clipControllerLazy = LazyKt.lazy(new ActionRef(this, 155));
    /**
     * Read as an int and used as the slide distance when the panel enters.
     */
    public final Lazy panelHeightLazy = LazyKt.lazy(new ActionRef(this, 151));
    public final Lazy layoutMetricLazy = LazyKt.lazy(new ActionRef(this, 154));
    public final Lazy secondLayoutMetricLazy = LazyKt.lazy(new ActionRef(this, 153));
    public final CropGestureListener gestureListener = new CropGestureListener(this);

    public ImageCropFragment() {
        super(R.layout.zk);
    }

    /**
     * Consumes back exactly like Cancel: nothing is saved, the clip transitions out and the panel
     * slides away. Returning true stops the default back handling.
     */
    @Override
    public final boolean onBackPressed() {
        this.saveRequested = false;
        animateCropPage(false);
        hideCropPanel();
        return true;
    }

    /**
     * Animates the clip between the preview and the crop page over 300 ms. On show, the scale goes
     * from the clip's current scale to targetScale and the clip moves to the frame centre. On exit
     * with a stored crop rect, the editor first gets the crop applied at targetScale, then scales
     * back toward 1. On exit without one, only the clip offset is undone.
     */
    public final void animateCropPage(boolean isShow) {
        // Called first, so a missing image posts close and throws before any scale or animator
        // state changes.
        requireImageData();
        this.initialScale = ((Number) this.cropView.maxCropWidth.value).floatValue() / CropScreenUtils.screenWidth;
        boolean hasCropRect = false;
        // This value is only logged. On exit without save it is the stored mode, or 4 when the
        // image is full screen, else 0. Otherwise it is currentRatioMode.
        int ratioMode = !isShow && !this.saveRequested
                ? requireImageData().imageEditInfo.ratioMode != -1 ? requireImageData().imageEditInfo.ratioMode
                : requireImageData().imageEditInfo.isFullScreen ? 4 : 0 : this.currentRatioMode;
        float targetScale;
        // A frame narrower than its maximum scales the clip to the frame. For example, with
        // maxCropWidth 1000, a screen 1080 wide and a crop rect 800 wide, targetScale is 800/1080
        // ≈ 0.741. A rect 1000 or wider gives initialScale, 1000/1080 ≈ 0.926.
        if (this.cropView.cropRect.width() < ((Number) this.cropView.maxCropWidth.value).floatValue()) {
            targetScale = this.cropView.cropRect.width() / CropScreenUtils.screenWidth;
        } else {
            targetScale = this.initialScale;
        }
        // For example, a frame centre at 900 on a 2000-pixel screen gives 900 - 1000 = -100.
        float centerOffsetY = ((Number) this.cropCenterYLazy.getValue()).floatValue() - this.halfScreenHeight;
        FloatHolder oldScale = new FloatHolder();
        // By default the transition runs from the clip's current scale to 1. The branches below
        // override either end.
        oldScale.element = getClipController().getClipScale(getPreviewViewModel().currentPosition);
        FloatHolder destScale = new FloatHolder();
        destScale.element = 1.0f;
        VEVector2F clipOffset = getClipController().getClipOffset(getPreviewViewModel().currentPosition);
        FloatHolder offsetX = new FloatHolder();
        FloatHolder offsetY = new FloatHolder();
        if (requireImageData().imageEditInfo.cropRect != null) {
            hasCropRect = true;
        }
        // Entering moves the clip to targetScale and the frame centre. It also subtracts any
        // current clip offset, so the clip ends centred in the frame.
        if (isShow) {
            destScale.element = targetScale;
            offsetY.element = centerOffsetY;
            if (clipOffset != null) {
                offsetX.element += -clipOffset.x;
                offsetY.element += -clipOffset.y;
            }
        } else if (hasCropRect) {
            oldScale.element = targetScale;
            offsetY.element = -centerOffsetY;
            VEEditor clipController = getClipController();
            ClipOperationBatch batch = new ClipOperationBatch();
            batch.position = getPreviewViewModel().currentPosition;
            RectF cropRect = requireImageData().imageEditInfo.cropRect;
            List<ClipOperation> operations = batch.operations;
            ClipOperation crop = ClipOperation.Crop;
            crop.rect = cropRect;
            operations.add(crop);
            batch.operations.add(ClipOperation.Reset);
            float scale = oldScale.element;
            ClipOperation scaleAbsolute = ClipOperation.ScaleAbsolute;
            scaleAbsolute.value = scale;
            batch.operations.add(scaleAbsolute);
            batch.translate(0.0f, -offsetY.element);
            clipController.applyOperations(batch);
        } else if (clipOffset != null) {
            offsetX.element = -clipOffset.x;
            offsetY.element = -clipOffset.y;
        }
        Logger2.logInfo("ImageCrop, isShow: " + isShow + ", save: " + this.saveRequested + ", crop: " + hasCropRect + ", destScale: " + destScale.element
                + ", offsetX: " + offsetX.element + ", offsetY: " + offsetY.element);
        Logger2.logInfo("ImageCrop, enterCropPage: [isShow, initializeScaleInCropPage, ratioMode] | [" + isShow + ", " + this.initialScale
                + ", " + ratioMode + "]");
        Logger2.logInfo("ImageCrop, enterCropPage: [oldScale, targetScale] | [" + oldScale.element + ", " + destScale.element + "]");
        // Any running transition is cancelled so that only one animator drives the clip at a time.
        ValueAnimator previousAnimator = this.transitionAnimator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        this.transitionAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);
        if (this.transitionAnimator != null) {
            this.transitionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // A fresh holder on each run, shared with the update listener together with the start and
        // end values.
        FloatHolder lastProgress = new FloatHolder();
        if (this.transitionAnimator != null) {
            this.transitionAnimator.addUpdateListener(new CropTransitionUpdateListener(oldScale, destScale, this, offsetX, lastProgress, offsetY));
        }
        Animator animator = this.transitionAnimator;
        if (animator != null) {
            // The end listener receives the direction, so entry and exit can finish differently.
            animator.addListener(new CropTransitionEndListener(isShow, this));
        }
        if (this.transitionAnimator != null) {
            this.transitionAnimator.start();
        }
    }

    /**
     * Returns the current value of the crop model's overlay LiveData, which is null until a value
     * has been posted.
     */
    public final CropOverlayView getCropOverlay() {
        return (CropOverlayView) ((ImageCropViewModel) this.cropViewModelLazy.getValue()).cropStateSource.getValue();
    }

    /**
     * Same lookup as getImageData. When it finds nothing it posts false to closeEvent and throws,
     * so code after this call can rely on a non-null image.
     */
    public final ImageData requireImageData() {
        ImageData imageData = getImageData();
        if (imageData == null) {
            EventLogger.post(((ImageCropViewModel) this.cropViewModelLazy.getValue()).closeEvent, Boolean.FALSE);
            throw new IllegalArgumentException("");
        }
        return imageData;
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) this.previewViewModelLazy.getValue();
    }

    public final VEEditor getClipController() {
        return (VEEditor) this.clipControllerLazy.getValue();
    }

    /**
     * Returns null when the album data or its list is absent. A current position outside the list
     * makes list.get throw.
     */
    public final ImageData getImageData() {
        EditPreviewViewModel previewViewModel = getPreviewViewModel();
        ImageAlbumData albumData = previewViewModel.publishModel.imageAlbumData;
        if (albumData != null) {
            List<ImageData> list = albumData.imageDataList;
            if (list != null) {
                return list.get(previewViewModel.currentPosition);
            }
        }
        return null;
    }

    /**
     * Visibility 4 (INVISIBLE) hides the frame but keeps its layout. The panel then slides out by
     * its own current height while marked as animating.
     */
    public final void hideCropPanel() {
        this.cropView.setVisibility(4);
        this.panelAnimating = true;
        View view = this.cropPanel;
        PanelAnimator.animate(view, false, view.getHeight(), new View(getContext()), new AccountDeleteCallback(this, 76));
    }

    /**
     * Busy while a panel slide is flagged or the frame's ratio animator is running.
     */
    public final boolean isAnimationRunning() {
        ValueAnimator valueAnimator;
        if (this.panelAnimating || ((valueAnimator = this.cropView.ratioAnimator) != null && valueAnimator.isRunning())) {
            return true;
        }
        return false;
    }

    public final int getPosition() {
        return getPreviewViewModel().currentPosition;
    }

    /**
     * Snaps the clip back after a gesture, using up to two 200 ms animators in one set. If the
     * clip is below initialScale, one animator scales it back up. If the engine reports that the
     * clip leaves a gap at the crop frame, another moves it back.
     */
    public final void resetImage() {
        float clipScale = getClipController().getClipScale(getPreviewViewModel().currentPosition);
        Logger2.logInfo("ImageCrop ImageGestureListener, resetImage, clipScale: " + clipScale + ", clipOffset: "
                + getClipController().getClipOffset(getPreviewViewModel().currentPosition));
        // A new set is made on each call and replaces the previous reference that onClick checks.
        this.resetAnimatorSet = new AnimatorSet();
        float minScale = this.initialScale;
        float targetScale;
        if (clipScale < minScale) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(clipScale, minScale).setDuration(200L);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimator.addUpdateListener(new FragmentUpdateListener(this, 6));
            if (this.resetAnimatorSet != null) {
                this.resetAnimatorSet.play(scaleAnimator);
            }
            targetScale = this.initialScale;
        } else {
            // -1 tells getClipCropRectDiff that no rescale is queued.
            targetScale = -1.0f;
        }
        VEEditor clipController = getClipController();
        int position = getPreviewViewModel().currentPosition;
        RectF cropRect = this.cropView.cropRect;
        // The gap check needs a ready editor. Without one, only the scale animation can run.
        if (clipController.ready) {
            RectF rectDiff = clipController.clipEngine.getClipCropRectDiff(position, cropRect, targetScale);
            if (rectDiff != null) {
                Logger2.logInfo("ImageCrop, onGestureUp ve rect: " + rectDiff.left + ", " + rectDiff.top
                        + ", " + rectDiff.right + ", " + rectDiff.bottom);
                // Pull the image back when it leaves a gap on either side of the crop frame
                FloatHolder diffX = new FloatHolder();
                // A negative left wins over right. For example, left -12 with right 0 gives -12,
                // left 0 with right 8 gives 8, and neither case gives 0. The vertical axis below
                // follows the same rule with top and bottom.
                float left = rectDiff.left;
                if (!(left < 0.0f)) {
                    left = rectDiff.right;
                    if (!(left > 0.0f)) {
                        left = 0.0f;
                    }
                }
                diffX.element = left;
                FloatHolder diffY = new FloatHolder();
                float top = rectDiff.top;
                if (!(top < 0.0f)) {
                    top = rectDiff.bottom;
                    if (!(top > 0.0f)) {
                        top = 0.0f;
                    }
                }
                diffY.element = top;
                // When both gaps are 0, no offset animator is added.
                if (diffX.element != 0.0f || top != 0.0f) {
                    ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200L);
                    offsetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    offsetAnimator.addUpdateListener(new CropOffsetUpdateListener(diffX, diffY, this));
                    if (this.resetAnimatorSet != null) {
                        this.resetAnimatorSet.play(offsetAnimator);
                    }
                }
            }
        }
        Animator animator = this.resetAnimatorSet;
        if (animator != null) {
            // The end listener is attached even when the set has no child animator.
            animator.addListener(new FragmentAnimatorListener(this, 2));
        }
        if (this.resetAnimatorSet != null) {
            this.resetAnimatorSet.start();
        }
    }

    /**
     * Modes 0 to 3 map to the original option and options One to Three. Mode 4, and any other
     * value such as the initial -1, maps to the full-screen option. Selection sets the view state,
     * text colour and font, and scrollX is reset to 0 in both states.
     */
    public final void setRatioOptionSelected(int i, boolean z) {
        TextView textView;
        View view;
        if (i == 0) {
            view = this.originalRatioOption;
            textView = this.originalRatioText;
        } else if (i == 1) {
            view = this.ratioOptionOne;
            textView = this.ratioTextOne;
        } else if (i == 2) {
            view = this.ratioOptionTwo;
            textView = this.ratioTextTwo;
        } else if (i == 3) {
            view = this.ratioOptionThree;
            textView = this.ratioTextThree;
        } else if (i == 4) {
            view = this.fullScreenRatioOption;
            textView = this.fullScreenRatioText;
        } else {
            textView = this.fullScreenRatioText;
            view = this.fullScreenRatioOption;
        }
        view.setSelected(z);
        if (z) {
            textView.setTextColor(ThemeColors.resolve(textView.getContext(), R.attr.he));
            ((TuxTextView) textView).setTuxFont(62);
            textView.setScrollX(0);
        } else {
            textView.setTextColor(ThemeColors.resolve(textView.getContext(), R.attr.d9));
            ((TuxTextView) textView).setTuxFont(61);
            textView.setScrollX(0);
        }
        Logger2.logDebug("ImageCrop", "currentRatioText:" + textView.getText() + ", textSize:" + textView.getTextSize() + ", containerWidth:" + view.getWidth() + ", textViewWidth:" + textView.getWidth());
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it deselects the old option, selects the
     * new one and stores the mode in both this fragment and the frame. On the first call, the old
     * mode -1 deselects the full-screen option.
     */
    public final void selectRatioMode(int i, boolean z) {
        int i2 = this.currentRatioMode;
        if (i2 != i) {
            setRatioOptionSelected(i2, false);
            this.currentRatioMode = i;
            setRatioOptionSelected(i, true);
            CropFrameView frameView = this.cropView;
            int i3 = frameView.ratioMode;
            frameView.ratioMode = i;
            // When animating, it cancels any running ratio animator and moves the frame from the
            // old mode's rect to the new one over 342 ms. It stores the animator so that
            // isAnimationRunning and onClick can see it, then posts a runnable to cropView.
            // Without animation, only the mode fields change here.
            if (z) {
                ValueAnimator valueAnimator = frameView.ratioAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                RectF fromRect = frameView.rectForRatio(i3);
                RectF toRect = frameView.rectForRatio(i);
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.setDuration(342L);
                ofFloat.setInterpolator(new CropRatioInterpolator());
                ofFloat.addUpdateListener(new CropRectUpdateListener(frameView, fromRect, toRect));
                ofFloat.start();
                frameView.ratioAnimator = ofFloat;
                HandlerHook.viewPost(this.cropView, new FragmentRunnable(this, 26));
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // With no image it posts close and returns before any view is looked up, so every view
        // field stays null.
        if (getImageData() == null) {
            EventLogger.post(((ImageCropViewModel) this.cropViewModelLazy.getValue()).closeEvent, Boolean.FALSE);
            return;
        }
        this.dimmingLayer = this.rootView.findViewById(R.id.beu);
        this.cropPanel = this.rootView.findViewById(R.id.beg);
        this.cancelButton = (TextView) this.rootView.findViewById(R.id.d7l);
        this.saveButton = (TextView) this.rootView.findViewById(R.id.d_d);
        this.originalRatioOption = this.rootView.findViewById(R.id.cf9);
        this.fullScreenRatioOption = this.rootView.findViewById(R.id.cf8);
        this.ratioOptionTwo = this.rootView.findViewById(R.id.cf5);
        this.ratioOptionOne = this.rootView.findViewById(R.id.cf6);
        this.ratioOptionThree = this.rootView.findViewById(R.id.cf7);
        this.originalRatioText = (TextView) this.rootView.findViewById(R.id.d9s);
        this.originalRatioIcon = this.rootView.findViewById(R.id.cgb);
        this.ratioTextTwo = (TextView) this.rootView.findViewById(R.id.d7a);
        this.ratioTextThree = (TextView) this.rootView.findViewById(R.id.d7c);
        this.ratioTextOne = (TextView) this.rootView.findViewById(R.id.d7b);
        this.fullScreenRatioText = (TextView) this.rootView.findViewById(R.id.d8n);
        this.cropView = (CropFrameView) this.rootView.findViewById(R.id.byx);
        // The crop overlay is hidden while this page is open.
        View overlay = getCropOverlay();
        int ratioMode = 4;
        if (overlay != null && overlay.getVisibility() != 4) {
            overlay.setVisibility(4);
        }
        // A negative offset pads the panel on both sides by its size. For example, -24 gives 24 px
        // of left and right padding.
        int horizontalOffset = getPreviewViewModel().layoutConfig.horizontalOffset;
        if (horizontalOffset < 0) {
            this.cropPanel.setPadding(Math.abs(horizontalOffset), this.cropPanel.getPaddingTop(), Math.abs(horizontalOffset), this.cropPanel.getPaddingBottom());
            this.cropPanel.requestLayout();
        }
        // Touches on that container go through the dispatcher to gestureListener.
        GestureDispatcher dispatcher = new GestureDispatcher(requireContext(), (ViewGroup) this.rootView.findViewById(R.id.bhw));
        dispatcher.addListener(new TaskWrapper(0, this.gestureListener));
        // Setting a click listener makes the dimming layer clickable, so it consumes the taps that
        // land on it.
        this.dimmingLayer.setOnClickListener(NoOpClickListener.INSTANCE);
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.originalRatioOption.setOnClickListener(this);
        this.fullScreenRatioOption.setOnClickListener(this);
        this.ratioOptionTwo.setOnClickListener(this);
        this.ratioOptionOne.setOnClickListener(this);
        this.ratioOptionThree.setOnClickListener(this);
        CropFrameView frameView = this.cropView;
        int previewWidth = requireImageData().imageOriginInfo.previewWidth;
        int previewHeight = requireImageData().imageOriginInfo.previewHeight;
        Float width = (float) previewWidth;
        Float height = (float) previewHeight;
        // The frame gets the image's preview size in pixels as floats.
        frameView.imageSize = new Pair<>(width, height);
        // Uses the stored mode when it is not -1. Otherwise it uses 4 for a full-screen image and
        // 0 for any other. This is the same rule animateCropPage uses on exit without save.
        if (requireImageData().imageEditInfo.ratioMode == -1) {
            if (!requireImageData().imageEditInfo.isFullScreen) {
                ratioMode = 0;
            }
        } else {
            ratioMode = requireImageData().imageEditInfo.ratioMode;
        }
        // No animation on the first selection.
        selectRatioMode(ratioMode, false);
        this.halfScreenHeight = (float) CropScreenUtils.screenHeight / 2;
        if (this.originalRatioIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The original-ratio option is disabled when the image already matches the screen
            // ratio. Otherwise it is enabled and coloured as selected only when the mode is 0.
            if (CropScreenUtils.matchesScreenRatio(requireImageData().imageOriginInfo.getAspectRatio())) {
                this.originalRatioOption.setEnabled(false);
                this.originalRatioIcon.setEnabled(false);
                this.originalRatioText.setTextColor(ThemeColors.resolve(requireContext(), R.attr.da));
            } else {
                this.originalRatioOption.setEnabled(true);
                this.originalRatioIcon.setEnabled(true);
                this.originalRatioText.setTextColor(ThemeColors.resolve(requireContext(), ratioMode == 0 ? R.attr.he : R.attr.d9));
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.originalRatioIcon.getLayoutParams();
            int iconPreviewHeight = requireImageData().imageOriginInfo.previewHeight;
            int iconPreviewWidth = requireImageData().imageOriginInfo.previewWidth;
            int iconSize = this.originalIconSize;
            marginLayoutParams.height = iconSize;
            marginLayoutParams.width = iconSize;
            // Stretch the icon along the longer side unless the image is exactly 3:4 or 4:3
            if (iconPreviewWidth * 4 == iconPreviewHeight * 3) {
                marginLayoutParams.height = iconSize;
            } else if (iconPreviewWidth * 3 == iconPreviewHeight * 4) {
                marginLayoutParams.width = iconSize;
            } else if (iconPreviewHeight > iconPreviewWidth) {
                marginLayoutParams.height = DimensionUtils.roundToInt(DpUtils.dpToPx(30));
            } else if (iconPreviewHeight < iconPreviewWidth) {
                marginLayoutParams.width = DimensionUtils.roundToInt(DpUtils.dpToPx(30));
            }
            this.originalRatioIcon.requestLayout();
        }
        // The entry transition needs a measured frame. Before the frame is measured, it is
        // deferred through a post on cropView.
        if (this.cropView.getMeasuredHeight() > 0) {
            animateCropPage(true);
        } else {
            HandlerHook.viewPost(this.cropView, new FragmentRunnable(this, 285));
        }
        // The panel slides in by panelHeightLazy, flagged as animating so that isAnimationRunning
        // reports busy.
        this.panelAnimating = true;
        View view3 = this.cropPanel;
        int iIntValue = ((Number) this.panelHeightLazy.getValue()).intValue();
        Context context = getContext();
        PanelAnimator.animate(view3, true, iIntValue, new View(context), new AccountDeleteCallback(this, 381));
    }

    @Override
    public final void onClick(View view) {
        AnimatorSet animatorSet = this.resetAnimatorSet;
        // Taps are ignored while the reset set runs, while clicks are locked, and below while the
        // frame's ratio animator runs.
        if ((animatorSet != null && animatorSet.isRunning()) || this.clickLocked) {
            return;
        }
        ValueAnimator valueAnimator = this.cropView.ratioAnimator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            int iId = view.getId();
            // Cancel, the same path as back.
            if (iId == R.id.d7l) {
                this.saveRequested = false;
                animateCropPage(false);
                hideCropPanel();
                return;
            }
            if (iId == R.id.d_d) {
                this.saveRequested = true;
                float ratio = CropRatioUtils.ratioOf(this.currentRatioMode);
                ImageEditInfo imageEditInfo = requireImageData().imageEditInfo;
                int mode = this.currentRatioMode;
                // Mode 4 is always full screen. Mode 0 is full screen only when its ratio matches
                // the screen ratio. Every other mode is not.
                imageEditInfo.isFullScreen = mode != 4 ? mode == 0 ? CropScreenUtils.matchesScreenRatio(ratio) : false : true;
                this.halfScreenHeight = (float) CropScreenUtils.screenHeight / 2;
                if (this.currentRatioMode != requireImageData().imageEditInfo.ratioMode) {
                    if (getCropOverlay() != null) {
                        float imageRatio = (float) requireImageData().imageOriginInfo.previewWidth / requireImageData().imageOriginInfo.previewHeight;
                        View rootWidthView = this.mView;
                        int viewWidth = rootWidthView != null ? rootWidthView.getWidth() : CropScreenUtils.screenWidth;
                        View rootHeightView = this.mView;
                        CropRatioUtils.computeCropRect(ratio, imageRatio, viewWidth, rootHeightView != null ? rootHeightView.getHeight() : CropScreenUtils.screenHeight);
                    }
                    CropOverlayView cropOverlay = getCropOverlay();
                    if (cropOverlay != null) {
                        int screenWidth = CropScreenUtils.screenWidth;
                        int screenHeight = CropScreenUtils.screenHeight;
                        float screenWidthF = screenWidth;
                        float screenRatio = screenWidthF / screenHeight;
                        int verticalInset;
                        if (ratio == screenRatio) {
                            verticalInset = 0;
                        } else {
                            // The overlay is inset vertically so its visible height equals width
                            // divided by ratio. For example, with a 1080×2400 screen (ratio 0.45)
                            // and a ratio of 0.75: (2.222 - 1.333) × 1080 / 2 ≈ 480, giving the
                            // rect (0, 480, 1080, 1920), which is 1440 = 1080/0.75 tall.
                            verticalInset = (int) (screenWidthF * (1.0f / screenRatio - 1.0f / ratio) / 2.0f);
                        }
                        cropOverlay.visibleRect = new Rect(0, verticalInset, screenWidth, screenHeight - verticalInset);
                    }
                }
                ImageEditInfo editInfo = requireImageData().imageEditInfo;
                VEEditor clipController = getClipController();
                // Only a changed mode stores the mode, ratio and full-screen flag and posts
                // saveEvent. Saving with the same mode posts nothing.
                if (this.currentRatioMode != editInfo.ratioMode) {
                    editInfo.ratioMode = this.currentRatioMode;
                    editInfo.ratio = CropRatioUtils.ratioOf(this.currentRatioMode);
                    int newMode = this.currentRatioMode;
                    editInfo.isFullScreen = newMode != 4 ? newMode == 0 ? CropScreenUtils.matchesScreenRatio(editInfo.ratio) : false : true;
                    EventLogger.post(((ImageCropViewModel) this.cropViewModelLazy.getValue()).saveEvent, Unit.INSTANCE);
                }
                // Scale and offset are stored on every save. The offsets are null when the editor
                // reports no offset.
                float scale = clipController.getClipScale(getPreviewViewModel().currentPosition);
                VEVector2F offset = clipController.getClipOffset(getPreviewViewModel().currentPosition);
                editInfo.offsetX = offset != null ? Float.valueOf(offset.x) : null;
                editInfo.offsetY = offset != null ? Float.valueOf(offset.y) : null;
                editInfo.scaleAfterCrop = scale;
                VEEditor cropController = getClipController();
                int position = getPreviewViewModel().currentPosition;
                RectF cropRect = this.cropView.cropRect;
                // Maps the frame rectangle to a clip crop rect through the engine. The result, or
                // null when the editor is not ready, is passed to updateCropRect.
                this.savedCropRect = cropController.ready ? cropController.clipEngine.getClipCropRect(position, cropRect) : null;
                requireImageData().imageEditInfo.updateCropRect(this.savedCropRect, true);
                Logger2.logInfo("ImageCrop save crop -> getClipCropRect: " + this.savedCropRect);
                // The exit runs after the edit info is updated, so animateCropPage sees
                // saveRequested true and the new crop rect.
                animateCropPage(false);
                hideCropPanel();
                return;
            }
            // Ratio buttons: cf9 selects 0, cf8 selects 4, cf5 selects 2, cf6 selects 1 and cf7
            // selects 3, each animated.
            if (iId == R.id.cf9) {
                selectRatioMode(0, true);
                return;
            }
            if (iId == R.id.cf8) {
                selectRatioMode(4, true);
                return;
            }
            if (iId == R.id.cf5) {
                selectRatioMode(2, true);
                return;
            }
            if (iId == R.id.cf6) {
                selectRatioMode(1, true);
            } else if (iId == R.id.cf7) {
                selectRatioMode(3, true);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The preview model's flag stays true from start to stop, so it tracks when this page is
        // visible.
        getPreviewViewModel().cropPageShowing.set(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getPreviewViewModel().cropPageShowing.set(false);
    }
}
