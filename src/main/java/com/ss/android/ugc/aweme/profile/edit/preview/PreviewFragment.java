/*
 * Shows one image, given by its "url" argument, centred on a black screen, with a small icon
 * button over the bottom end corner. The view tree is built in code once and cached in rootLayout,
 * and later onCreateView calls return it. onViewCreated subscribes to PreviewViewModel's finished
 * stream, sets a placeholder color and loads the URL into the image view built earlier. onPageShow
 * reports page state 2 to FlowViewModel.
 */
package com.ss.android.ugc.aweme.profile.edit.preview;

import X.ActionHandler;
import X.ClipOutlineHelper;
import X.ContextColorResolver;
import X.DimenResolver;
import X.DimensionUtils;
import X.DimensionUtils2;
import X.FrescoImageView;
import X.GradientBuilder;
import X.ImageHierarchy;
import X.ImageViewLoader;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LiveDataUtil;
import X.PreviewCollapseClickListener;
import X.PreviewImageClickListener;

import Y.ObserverAdapter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.profile.edit.FlowViewModel;
import com.tiktok.lite.go.R;

public final class PreviewFragment extends BaseFragment {
    public final Lazy flowViewModel = LazyKt.lazy(new ActionHandler(this, 203));
    public final Lazy viewModel = LazyKt.lazy(new ActionHandler(this,  204));

    public FrescoImageView imageView;
    public TuxIconView collapseIcon;
    public FrameLayout rootLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootLayout = this.rootLayout;
        if (rootLayout == null) {
            Context requireContext;
            if (container == null || (requireContext = container.getContext()) == null) {
                requireContext = this.requireContext();
            }
            rootLayout = new FrameLayout(requireContext);
            // -16777216 is 0xFF000000, opaque black.
            rootLayout.setBackgroundColor(-16777216);
            // The image is a square whose side is the smaller screen dimension, so on a 1080x2340
            // screen it is 1080 by 1080 and fits in either orientation; gravity 17 centres it.
            final int min = Math.min(DimensionUtils2.getScreenWidth(requireContext), DimensionUtils2.getScreenHeight(requireContext));
            final FrescoImageView imageView = new FrescoImageView(requireContext);
            // Kept in a field so that onViewCreated can load into it after the tree exists.
            this.imageView = imageView;
            imageView.setOnClickListener(new PreviewImageClickListener(this));
            rootLayout.addView(imageView, new FrameLayout.LayoutParams(min, min, 17));
            final TuxIconView collapseIcon = new TuxIconView(requireContext, null, 6, 0);
            this.collapseIcon = collapseIcon;
            collapseIcon.setTintColor(ContextColorResolver.getColor(requireContext, R.color.r6));
            // The icon is 16 by 16 after conversion and sits inside the 30 by 30 box set below, so
            // some of the dark background shows around it.
            collapseIcon.setIconHeight(DimensionUtils.roundToInt(DimenResolver.toPx(16)));
            collapseIcon.setIconWidth(DimensionUtils.roundToInt(DimenResolver.toPx(16)));
            collapseIcon.setIconRes(R.raw.icon_arrow_down_to_line);
            final GradientBuilder gradientBuilder = new GradientBuilder();
            gradientBuilder.setShape(0);
            gradientBuilder.setColor(Color.parseColor("#333333"));
            collapseIcon.setBackground(gradientBuilder.build());
            ClipOutlineHelper.apply(collapseIcon, null);
            collapseIcon.setOnClickListener(new PreviewCollapseClickListener(this));
            // The 30 by 30 box sits 16 in from the end edge and 40 up from the bottom, the same
            // bottom offset the crop screen gives its text views.
            final FrameLayout.LayoutParams collapsParams = new FrameLayout.LayoutParams(DimensionUtils.roundToInt(DimenResolver.toPx(30)), DimensionUtils.roundToInt(DimenResolver.toPx(30)), 8388693);
            collapsParams.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.toPx(16)));
            collapsParams.bottomMargin = DimensionUtils.roundToInt(DimenResolver.toPx(40));
            rootLayout.addView(collapseIcon, collapsParams);
            this.rootLayout = rootLayout;
        }
        return rootLayout;
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        final FlowViewModel flowViewModel = (FlowViewModel) this.flowViewModel.getValue();
        LiveDataUtil.update(flowViewModel.pageState, 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PreviewViewModel) this.viewModel.getValue()).finished.subscribe(this, new ObserverAdapter2(this, 51));
        final FrescoImageView imageView = this.imageView;
        // The field is null only when onCreateView has not built this fragment's tree, and then
        // the image setup is skipped.
        if (imageView != null) {
            ImageViewLoader.setPlaceholder(imageView, R.color.bx);
            final ImageHierarchy hierarchy = imageView.getHierarchy();
            if (hierarchy != null) {
                // Layer index 5 of the hierarchy gets the same R.color.bx drawable as the
                // placeholder.
                hierarchy.setLayerDrawable(5, hierarchy.resources.getDrawable(R.color.bx));
            }
            final Bundle mArguments = this.mArguments;
            String string;
            // A missing bundle or "url" key becomes an empty string, so loadImage always receives
            // a non-null address.
            if (mArguments == null || (string = mArguments.getString("url")) == null) {
                string = "";
            }
            ImageViewLoader.loadImage(imageView, string, -1, -1);
        }
    }
}
