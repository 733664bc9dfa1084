/*
 * Fills the why-this-post sheet with one view inside a ViewFlipper and sizes that flipper after
 * layout. onCreateView picks a ReasonListView or a SimpleShareView from the simple flag and the
 * algo refresh experiment, then registers the fragment as a global layout listener. onGlobalLayout
 * sets the flipper height once and unregisters, and refreshLayout registers it again for another
 * sizing pass. The child views receive this fragment as their WhyThisPostContainer, whose methods
 * close the sheet, post adapter updates or request re-sizing.
 */
package com.ss.android.ugc.aweme.compliance.business.whythispost.ui;

import X.ContainerAdapter;
import X.DimensionUtils;
import X.DismissReason;
import X.ReasonListView;
import X.ServiceRegistry;
import X.SheetUtils;
import X.SimpleShareView;
import X.WhyThisPostContainer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;
import com.ss.android.ugc.aweme.compliance.api.services.whythispost.IWhyThisPostService;
import com.ss.android.ugc.aweme.compliance.business.whythispost.WhyThisPostService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct;
import com.ss.android.ugc.aweme.share.base.model.BaseSharePackage;

import java.util.Collection;

import m02.FeatureFlags;

public final class ContainerFragment extends Fragment implements WhyThisPostContainer, ViewTreeObserver.OnGlobalLayoutListener {
    public final Aweme aweme;
    public ContainerAdapter adapter;
    public final boolean isSimpleMode;
    /**
     * Set by setAnimate(false) and cleared in onResume by a post to the view's queue.
     */
    public boolean pendingAnimation;
    public final BaseSharePackage sharePackage;
    /**
     * Created in onCreateView and nulled in onDestroyView, so methods that post to it first check
     * for null and for a parent.
     */
    public ViewFlipper flipper;

    // Bits of defaultMask select the default for aweme (1), sharePackage (2) and simpleMode (4).
    public ContainerFragment(Aweme aweme, BaseSharePackage baseSharePackage, boolean simpleMode, int defaultMask) {
        aweme = (defaultMask & 1) != 0 ? null : aweme;
        baseSharePackage = (defaultMask & 2) != 0 ? null : baseSharePackage;
        simpleMode = (defaultMask & 4) != 0 ? false : simpleMode;
        this.aweme = aweme;
        this.sharePackage = baseSharePackage;
        this.isSimpleMode = simpleMode;
    }

    @Override // X.WhyThisPostContainer
    public final void close() {
        SheetUtils.dismiss(this, DismissReason.CLOSE);
    }

    @Override // X.WhyThisPostContainer
    public final void notifyAdapterChanged() {
        // Returns without posting when the view was destroyed or is no longer attached to a
        // parent.
        View view = this.flipper;
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        // The adapter is read now, before the post, so a later onDestroyView that clears the field
        // does not affect the queued call; a null adapter makes the call a no-op.
        ContainerAdapter containerAdapter = this.adapter;
        HandlerHook.viewPost(view, () -> {
            if (containerAdapter != null) {
                containerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override // X.WhyThisPostContainer
    public final void refreshLayout() {
        View view = this.flipper;
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        // Posting defers re-registration to the view's message queue, and the listener then
        // removes itself after one sizing pass in onGlobalLayout.
        HandlerHook.viewPost(view, () -> {
            // sized again after the next layout, as after the first
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            view.requestLayout();
        });
    }

    @Override // X.WhyThisPostContainer
    public final void setAnimate(boolean animate) {
        // The flag is inverted: asking not to animate marks an animation as pending, which the
        // next onResume clears.
        this.pendingAnimation = !animate;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewFlipper viewFlipper = new ViewFlipper(requireContext());
        viewFlipper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.flipper = viewFlipper;
        Context context = requireContext();
        ViewGroup flipperView = this.flipper;
        if (flipperView != null) {
            // Full mode shows ReasonListView unless the algo refresh experiment is on; simple mode
            // and the experiment both fall through to SimpleShareView.
            if (!this.isSimpleMode) {
                IAlgoRefreshService algoRefreshService = FeatureFlags.getAlgoRefreshService();
                if (algoRefreshService == null || !algoRefreshService.isInExperiment()) {
                    flipperView.addView(new ReasonListView(context, this, this.aweme, this.sharePackage));
                    this.adapter = null;
                    frameLayout.addView(this.flipper);
                    // The listener lets onGlobalLayout size the flipper once the frame has a
                    // measured height.
                    frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    return frameLayout;
                }
            }
            flipperView.addView(new SimpleShareView(context, this.sharePackage, this));
            this.adapter = null;
            frameLayout.addView(this.flipper);
            frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
            return frameLayout;
        }
        this.adapter = null;
        frameLayout.addView(this.flipper);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return frameLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.adapter = null;
        this.flipper = null;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = getView();
        if (view == null) {
            return;
        }
        int height = view.getHeight();
        Aweme currentAweme = this.aweme;
        RecReasonsStruct recReasonsStruct;
        // Reasons are null when the aweme or its recReasonsStruct is missing, and that leaves
        // expand false.
        Collection reasons = (currentAweme != null && (recReasonsStruct = currentAweme.recReasonsStruct) != null) ? recReasonsStruct.reasons : null;
        // New-user eligibility is checked only when the registered service is this module's
        // WhyThisPostService; any other implementation counts as not eligible.
        Object service = ServiceRegistry.getService(IWhyThisPostService.class, false, 14);
        if (!(service instanceof WhyThisPostService)) {
            service = null;
        }
        boolean newUserEligible = service != null && WhyThisPostService.isNewUserEligible();
        // The flipper only gets a minimum height when reasons are shown in the full view.
        boolean expand = true;
        if (reasons != null && !reasons.isEmpty() && !this.isSimpleMode) {
            IAlgoRefreshService algoRefreshService = FeatureFlags.getAlgoRefreshService();
            // For example, five reasons in full mode with the experiment off and a user registered
            // ten days ago keep expand true, while a user registered yesterday with a view count
            // under 100 sets it false.
            if ((algoRefreshService != null && algoRefreshService.isInExperiment()) || newUserEligible) {
                expand = false;
            }
        } else {
            expand = false;
        }
        // A zero height skips resizing, yet the listener is still removed below, so only
        // refreshLayout brings another pass.
        if (height > 0) {
            ViewFlipper viewFlipper = this.flipper;
            if (viewFlipper == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = viewFlipper.getLayoutParams();
            if (layoutParams != null) {
                int newHeight;
                if (expand) {
                    // Takes 37% of the system display height (for example 2400 × 0.37 = 888)
                    // through DimensionUtils.roundToInt. The displayed child's height wins if it is
                    // larger.
                    int pixels = DimensionUtils.roundToInt(Resources.getSystem().getDisplayMetrics().heightPixels * 0.37f);
                    View displayedChild = viewFlipper.getChildAt(viewFlipper.getDisplayedChild());
                    newHeight = Math.max(displayedChild != null ? displayedChild.getHeight() : 0, pixels);
                } else {
                    // Without expansion the flipper wraps its displayed child.
                    newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                layoutParams.height = newHeight;
            }
            viewFlipper.setLayoutParams(layoutParams);
            viewFlipper.requestLayout();
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // There is nothing to do unless setAnimate(false) was called.
        if (!this.pendingAnimation) {
            return;
        }
        View view = getView();
        if (view != null) {
            HandlerHook.viewPost(view, () -> this.pendingAnimation = false);
        }
    }

    public ContainerFragment() {
        // Mask 7 selects every default: a null aweme, a null share package and full mode.
        this(null, null, false, 7);
    }
}
