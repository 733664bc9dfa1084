/*
 * Builds an image-cropping screen in code, ties it to a lazily created CropViewModel and
 * FlowViewModel, and starts loading the source image named in its arguments. The view tree is
 * built once and kept in rootLayout, so later onCreateView calls return the same tree.
 * onViewCreated subscribes this fragment to the view model's loading, commit, bitmap and URI
 * streams and to the flow's events before it starts the load that feeds them. The arguments steer
 * the rest: "from_bitmap" skips the load, and "delete_file" makes onDestroyView remove the "file"
 * path or "uri" source.
 */
package com.ss.android.ugc.aweme.profile.edit.crop;

import X.ActionHandler;
import X.ClickDispatcher;
import X.ClickHandler;
import X.ContextColorResolver;
import X.CropCancelClickListener;
import X.CropConfirmClickListener;
import X.CropImageView;
import X.CropOverlayView;
import X.DimenResolver;
import X.DimensionUtils;
import X.ExecutorProvider;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LiveDataUtil;
import X.PageTracker;
import X.PendingRequest;
import X.TaskExecutor2;
import X.ViewPaddingUtils;

import Y.ObserverAdapter2;
import Y.ViewModelCallable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.profile.edit.FlowViewModel;
import com.tiktok.lite.go.R;

public final class CropFragment extends BaseFragment
        implements ClickHandler {
    public static final int DEFAULT_STATE = 0;
    /**
     * Both view models are created through ActionHandler on the first getValue() call, so neither
     * exists until a lifecycle method asks for it.
     */
    public final Lazy viewModel = LazyKt.lazy(new ActionHandler(this, 201));
    public final Lazy flowViewModel = LazyKt.lazy(new ActionHandler(this, 202));

    /**
     * Assigned while the layout is built; it is the image view that fills the whole frame.
     */
    public CropImageView cropView;
    public FrameLayout rootLayout;
    public Bitmap bitmap;
    public PendingRequest pendingRequest;

    public final CropViewModel getViewModel() {
        return (CropViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout result;
        // Reuses the cached tree when the fragment's view is re-created, so the views and their
        // listeners are built only once per fragment instance.
        if ((result = this.rootLayout) == null) {
            Context context;
            // Falls back to requireContext() when there is no container, and that call throws if
            // the fragment is not attached.
            if (container == null || (context = container.getContext()) == null) {
                context = this.requireContext();
            }
            result = new FrameLayout(context);
            // The image view and the overlay are both MATCH_PARENT (-1) and added in this order,
            // so the overlay is drawn on top of the image across the whole frame.
            result.addView(this.cropView = new CropImageView(context, null), -1, -1);
            result.addView(new CropOverlayView(context), -1, -1);
            // 16 goes through DimenResolver.toPx and is rounded to whole pixels; the same value
            // pads all four sides of both text views.
            final int padding = DimensionUtils.roundToInt(DimenResolver.toPx(16));
            final TuxTextView cancel = new TuxTextView(context, null, 6, 0);
            ViewPaddingUtils.setPadding(cancel, padding, padding, padding, padding, true);
            cancel.setTuxFont(43);
            cancel.setText(context.getString(R.string.al8));
            cancel.setTextColor(ContextColorResolver.getColor(context, R.color.r6));
            cancel.setOnClickListener(new CropCancelClickListener(this));
            // Wraps its content (-2), and a bottom margin of 40, converted the same way, lifts it
            // off the bottom edge.
            final FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(-2, -2, 8388691);
            cancelParams.bottomMargin = DimensionUtils.roundToInt(DimenResolver.toPx(40));
            result.addView(cancel, cancelParams);
            // Built the same way as the view above, but with a fixed color string and
            // CropConfirmClickListener as its click listener.
            final TuxTextView confirm = new TuxTextView(context, null, 6, 0);
            ViewPaddingUtils.setPadding(confirm, padding, padding, padding, padding, true);
            confirm.setTuxFont(43);
            confirm.setText(context.getString(R.string.e5q));
            confirm.setTextColor(Color.parseColor("#FFFE2C55"));
            confirm.setOnClickListener(new CropConfirmClickListener(this));
            final FrameLayout.LayoutParams confirmParams = new FrameLayout.LayoutParams(-2, -2, 8388693);
            confirmParams.bottomMargin = DimensionUtils.roundToInt(DimenResolver.toPx(40));
            result.addView(confirm, confirmParams);
            this.rootLayout = result;
        }
        return result;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleanup is opt-in: the path and URI reach deleteFiles only when the arguments carry
        // delete_file=true. A missing bundle skips it.
        if (this.mArguments != null && this.mArguments.getBoolean("delete_file", false)) {
            final Bundle mArguments = this.mArguments;
            final String filePath = (mArguments != null) ? mArguments.getString("file") : null;
            final Bundle mArguments2 = this.mArguments;
            final String uriString = (mArguments2 != null) ? mArguments2.getString("uri") : null;
            final CropViewModel viewModel = this.getViewModel();
            viewModel.getClass();
            CropViewModel.deleteFiles(filePath, uriString);
        }
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        final FlowViewModel flowViewModel = (FlowViewModel) this.flowViewModel.getValue();
        // PreviewFragment pushes the same value when it is shown, so both pages report the same
        // state to the flow.
        LiveDataUtil.update(flowViewModel.pageState, 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five subscriptions use this fragment as owner and are made before the load below is
        // started.
        this.getViewModel().loading.subscribe(this, new ObserverAdapter2(this, 46));
        this.getViewModel().commitResult.subscribe(this, new ObserverAdapter2(this, 47));
        this.getViewModel().bitmapResult.subscribe(this, new ObserverAdapter2(this, 48));
        this.getViewModel().uriResult.subscribe(this, new ObserverAdapter2(this, 49));
        ((FlowViewModel) this.flowViewModel.getValue()).flowEvent.subscribe(this, new ObserverAdapter2(this, 50));
        final Bundle arguments = this.mArguments;
        // A missing bundle counts as from_bitmap=false, so the load runs by default. With
        // from_bitmap=true, no load starts here and PageTracker records nothing.
        if (arguments == null || !arguments.getBoolean("from_bitmap", false)) {
            final Bundle mArguments = this.mArguments;
            final String filePath = (mArguments != null) ? mArguments.getString("file") : null;
            final Bundle mArguments2 = this.mArguments;
            final String uriString = (mArguments2 != null) ? mArguments2.getString("uri") : null;
            final CropViewModel viewModel = this.getViewModel();
            viewModel.getClass();
            // The file path and URI string go to the callable unchanged, and either may be null
            // when its key is absent.
            TaskExecutor2.call(new ViewModelCallable(viewModel, filePath, uriString, 0), ExecutorProvider.getExecutor(), null);
            PageTracker.record(4);
        }
    }

    @Override
    public final void onBindView(View view) {
    }

    @Override
    public final void onClick(View view) {
        // Each click on a view that uses this fragment as its listener is passed, with the view,
        // to ClickDispatcher.
        ClickDispatcher.dispatch(this, view);
    }
}
