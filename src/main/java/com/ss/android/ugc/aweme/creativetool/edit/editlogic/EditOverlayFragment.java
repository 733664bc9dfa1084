/*
 * Places an overlay view over the edit preview and keeps it aligned with the preview's show area.
 * onActivityCreated finds the container and host, adds the overlay once, sizes the host, and then
 * observes preview and export events. addOverlay sets the overlay's vibration and show/hide flags,
 * plus a bounding rectangle when the edit feature is enabled.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.AbTestManager;
import X.DensityUtil;
import X.FragmentLazyFactory;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.OverlayView;
import X.PreviewLayoutHelper;
import X.RtlUtils;
import X.ScopeType;
import X.ScreenUtil;
import X.StatusBarHelper;

import Y.ObserverAdapter;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.PreviewShowAreaInfo;
import com.tiktok.lite.go.R;

/**
 * 叠加声明类，用于预览上覆盖其他view
 */
public final class EditOverlayFragment extends CreationFragment {
    public ViewGroup overlayContainer;
    public ViewGroup overlayHost;
    public OverlayView overlayView;
    public final Lazy previewVm;
    public final Lazy editVm;
    public final Lazy pageVm;

    public EditOverlayFragment() {
        super(R.layout.wx);
        ScopeType page = ScopeType.Page;
        previewVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 53));
        editVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 54));
        pageVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 55));
    }

    /**
     * Lays the container out from the preview's show-area info, then copies that info's height and
     * top margin onto the host. The host's layout params must be MarginLayoutParams.
     */
    public final void updateLayout() {
        PreviewShowAreaInfo info = ((EditPreviewViewModel) previewVm.getValue()).showAreaInfo;
        PreviewLayoutHelper.apply(overlayContainer, info);
        View view = overlayHost;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.height = info.height;
        params.topMargin = info.topMargin;
        view.setLayoutParams(params);
    }

    public final void addOverlay() {
        // This guard makes repeated calls do nothing once the overlay exists.
        if (overlayView != null) {
            return;
        }
        boolean vibrate;
        // With the feature on, vibration comes from the A/B switch with a default of true; with it
        // off, vibration is always on.
        if (((EditViewModel) editVm.getValue()).isFeatureEnabled()) {
            AbTestManager.getInstance();
            vibrate = AbTestManager.getBoolean(31744, "add_to_story_vibrate", true, false);
        } else {
            vibrate = true;
        }
        Context context = requireContext();
        ViewGroup group = overlayHost;
        OverlayView view = new OverlayView(context, group);
        // Fills the parent in both directions (-1 is MATCH_PARENT); gravity 1 is
        // CENTER_HORIZONTAL.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 1;
        view.vibrateEnabled = vibrate;
        view.setLayoutParams(params);
        // The hide and show flags are always opposites, both set from the same feature check.
        view.hideEnabled = !((EditViewModel) editVm.getValue()).isFeatureEnabled();
        view.showEnabled = ((EditViewModel) editVm.getValue()).isFeatureEnabled();
        if (((EditViewModel) editVm.getValue()).isFeatureEnabled()) {
            // Bounds span from the start inset down to the screen height minus status bar and bottom inset.
            float left = RtlUtils.isRtl(view.getContext()) ? view.startInset : DensityUtil.dp2px(view.getContext(), 16.0F);
            float right = view.getRightEdge();
            Context viewContext = view.getContext();
            int statusBarHeight = StatusBarHelper.INSTANCE.getStatusBarHeight();
            // Example: screen height 2000, status bar 60, bottomInset 100 gives bottom 1840. The
            // top stays at 0.
            float bottom = ScreenUtil.getScreenHeight(viewContext) - statusBarHeight - view.bottomInset;
            view.bounds = new RectF(left, 0.0F, right, bottom);
        }
        // Built with the host as its group, but added as a child of the container.
        overlayContainer.addView(view);
        overlayView = view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        overlayContainer = (ViewGroup) rootView.findViewById(R.id.cvp);
        overlayHost = (ViewGroup) rootView.findViewById(R.id.cvt);
        // Both calls dereference the views found just above, so they must come after the lookups;
        // addOverlay runs before the first layout pass.
        addOverlay();
        updateLayout();
        ((EditPreviewViewModel) previewVm.getValue()).overlayEvent.observe(this, new ObserverAdapter(this, 160));
        ((EditPreviewViewModel) previewVm.getValue()).overlayChangeLive.observe(this, new ObserverAdapter(this, 162));
        ((EditViewModel) editVm.getValue()).exportEventRef.observe(this, new ObserverAdapter(this, 165));
    }
}
