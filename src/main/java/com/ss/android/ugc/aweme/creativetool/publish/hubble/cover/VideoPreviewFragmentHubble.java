/*
 * A full-screen fragment that plays a preview of the post being published and lets the user pick
 * its cover. onActivityCreated reads a CommonPreviewConfig from the arguments and takes the
 * PublishContext from it. It lays out the surface, nav bar and bottom views, hands the
 * PublishContext to the cover selector, and then initialises the editor on the SurfaceView. Later,
 * onPause, onResume and onHiddenChanged pause or resume the editor through pausePreview and
 * resumePreview. Those calls only happen once the editor reports that it is initialized, so
 * lifecycle callbacks that arrive before setup finishes are ignored.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import shared.ConstraintSetBuilder;
import shared.DimensionUtils;
import shared.FeatureGate;
import kotlin.LazyKt;
import kotlin.Lazy;
import shared.Logger2;
import shared.NavAction;
import shared.NavActionBuilder;
import shared.NavActionList;
import shared.NavBar;
import shared.NavTitleConfig;
import shared.ObserverBinder;
import shared.PreviewAction;
import shared.PreviewEventBus;
import shared.PreviewEvents;
import shared.PreviewLayoutHelper;
import shared.PreviewViewState;
import shared.ScreenUtil;
import shared.StringTable2;
import shared.ThemeAttrResolver;
import shared.ActionRef;
import shared.AccountDeleteCallback;
import shared.CoverSelectView;
import shared.DimenResolver;
import shared.TuxIconParams;

import Y.ACListenerS8S0100000_2;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.editor.CreativePreviewEditor;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.tiktok.lite.go.R;

public final class VideoPreviewFragmentHubble extends HubbleFragment<PreviewViewState, PreviewAction> {
    /**
     * Set only when the arguments carry a preview config; it stays null if the fragment pops
     * itself for lack of one.
     */
    public CommonPreviewConfig previewConfig;
    public PublishContext publishContext;
    public SurfaceView previewSurface;
    /**
     * Created on the first getEditor call and shared by setup and every pause and resume call
     * afterwards.
     */
    public final Lazy editor = LazyKt.lazy(StringTable2.get$arr$(196));
    public final Lazy playButton = LazyKt.lazy(new ActionRef(this, 200));
    public final Lazy previewEventBus = LazyKt.lazy(new ActionRef(this, 201));
    /**
     * Tracks only the last pausePreview or resumePreview call, not the editor's own playback
     * state.
     */
    public boolean isPlaying;
    // When set, back presses are left to the default handling.
    public boolean skipBackHandling;

    public VideoPreviewFragmentHubble() {
        super(R.layout.xs);
    }

    public final CreativePreviewEditor getEditor() {
        return (CreativePreviewEditor) editor.getValue();
    }

    /**
     * Stops the editor and shows the play button (View.VISIBLE) so the paused state is visible on
     * screen.
     */
    public final void pausePreview() {
        getEditor().pause();
        isPlaying = false;
        ((View) playButton.getValue()).setVisibility(0);
    }

    /**
     * Starts the editor and hides the play button (View.GONE) while the video plays.
     */
    public final void resumePreview() {
        getEditor().play();
        isPlaying = true;
        ((View) playButton.getValue()).setVisibility(8);
    }

    public final void onActivityCreated(Bundle bundle) {
        boolean fromUpload = false;
        super.onActivityCreated(bundle);
        // A missing arguments bundle and a missing "key_preview_config" entry are handled the same
        // way, as a null config.
        CommonPreviewConfig parcelable = (CommonPreviewConfig) (mArguments != null ? mArguments.getParcelable("key_preview_config") : null);
        if (parcelable == null) {
            // Execution continues after popBackStack, so the view setup below still runs with
            // previewConfig and publishContext unset.
            popBackStack();
        } else {
            this.previewConfig = parcelable;
            IPreviewPageData previewData = parcelable.previewData;
            if (previewData instanceof PublishContext) {
                int hasContext;
                PublishContext publishContext = (PublishContext) previewData;
                if (publishContext == null) {
                    hasContext = 0;
                } else {
                    this.publishContext = publishContext;
                    hasContext = 1;
                }
                if (hasContext != 0) {
                    // Subscribes to PREVIEW_STATE events only after a PublishContext is known, and
                    // binds the handler to this fragment.
                    ObserverBinder.observe((PreviewEventBus) previewEventBus.getValue(), this, PreviewEvents.PREVIEW_STATE, new AccountDeleteCallback(this, 400));
                } else {
                    Logger2.error("PublishPreviewFragmentHubble", "init image ViewPager error, previewInfo null");
                    popBackStack();
                }
            } else {
                Logger2.error("PublishPreviewFragmentHubble", "init image ViewPager error, previewInfo null");
                popBackStack();
            }
        }
        Context context = getContext();
        if (context != null) {
            this.rootView.setBackgroundColor(context.getResources().getColor(R.color.co));
        }
        this.previewSurface = (SurfaceView) this.rootView.findViewById(R.id.cx8);
        this.previewSurface.setOnClickListener(new ACListenerS8S0100000_2(this, 208));
        // When the gate is on, the layout is adjusted to the preview area that PreviewLayoutHelper
        // computes for this context.
        if (FeatureGate.isEnabled()) {
            View navBarView = this.rootView.findViewById(R.id.cec);
            navBarView.bringToFront();
            PreviewLayoutHelper previewLayoutHelper = PreviewLayoutHelper.INSTANCE;
            Context requireContext = requireContext();
            FrameLayout.LayoutParams previewParams = PreviewLayoutHelper.getPreviewLayoutParams(requireContext);
            int topMargin = previewParams.topMargin;
            // Negative top margins are clamped to 0.
            if (topMargin <= 0) {
                topMargin = 0;
            }
            int bottomMargin = previewParams.bottomMargin;
            // The shared bottom inset is read under the helper's lock and subtracted from a
            // positive margin. For example, 200 minus an inset of 48 gives 152, while 40 minus 48
            // gives -8, which the connect step below treats as 0.
            if (bottomMargin > 0) {
                synchronized (previewLayoutHelper) {
                    bottomMargin -= PreviewLayoutHelper.bottomInset;
                }
            } else {
                bottomMargin = 0;
            }
            View view = this.rootView;
            if (view instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                if (constraintLayout != null) {
                    ConstraintSetBuilder f = new ConstraintSetBuilder();
                    f.clone(constraintLayout);
                    f.clear(R.id.b0_, 3);
                    f.clear(R.id.b0_, 4);
                    // The view b0_ is reattached to anchor 0: side 3 takes the top margin and side
                    // 4 the bottom margin. A margin of zero or less on either side is connected
                    // with 0.
                    if (topMargin <= 0) {
                        f.connect(R.id.b0_, 3, 0, 3, 0);
                    } else {
                        f.connect(R.id.b0_, 3, 0, 3, topMargin);
                    }
                    if (bottomMargin <= 0) {
                        f.connect(R.id.b0_, 4, 0, 4, 0);
                    } else {
                        f.connect(R.id.b0_, 4, 0, 4, bottomMargin);
                    }
                    f.applyTo(constraintLayout);
                }
            }
            View bottomView = this.rootView.findViewById(R.id.cjc);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            // Two of the bottom views share the bar margin, and the second also gets a 12dp left
            // margin. The third uses the panel margin instead.
            marginLayoutParams.bottomMargin = PreviewLayoutHelper.getBottomBarMargin();
            bottomView.setLayoutParams(marginLayoutParams);
            bottomView = this.rootView.findViewById(R.id.bnc);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            marginLayoutParams.bottomMargin = PreviewLayoutHelper.getBottomBarMargin();
            marginLayoutParams.leftMargin = DimensionUtils.roundToInt(DimenResolver.dpToPx(12));
            bottomView.setLayoutParams(marginLayoutParams);
            bottomView = this.rootView.findViewById(R.id.ar3);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
            marginLayoutParams.bottomMargin = PreviewLayoutHelper.getPanelBottomMargin();
            bottomView.setLayoutParams(marginLayoutParams);
        }
        NavBar navBar = (NavBar) this.rootView.findViewById(R.id.cec);
        ViewGroup.LayoutParams layoutParams = navBar.getLayoutParams();
        ViewGroup.LayoutParams navParams = null;
        // The nav bar is pushed below the status bar only when its params support margins;
        // otherwise navParams stays null and is what gets set.
        if ((layoutParams instanceof ViewGroup.MarginLayoutParams ? layoutParams : null) != null) {
            ViewGroup.MarginLayoutParams navMarginParams = (ViewGroup.MarginLayoutParams) (layoutParams instanceof ViewGroup.MarginLayoutParams ? layoutParams : null);
            if (navMarginParams != null) {
                navMarginParams.topMargin = ScreenUtil.getStatusBarHeight();
                navParams = navMarginParams;
            }
        }
        navBar.setLayoutParams(navParams);
        navBar.setNavBackground(getResources().getColor(R.color.fe));
        NavActionList navActionList = new NavActionList();
        NavAction[] navActionArr = new NavAction[1];
        NavActionBuilder navActionBuilder = new NavActionBuilder();
        TuxIconParams tuxIconParams = new TuxIconParams();
        tuxIconParams.iconRes = 2131100089;
        Context context2 = getContext();
        // The icon tint is resolved from the theme only while a context is attached; without one
        // it is null.
        tuxIconParams.tintColor = context2 == null ? null : Integer.valueOf(ThemeAttrResolver.resolveColor(context2, R.attr.d7));
        navActionBuilder.prepare();
        navActionBuilder.icon = tuxIconParams;
        navActionBuilder.enabled = true;
        // The single nav action is an enabled icon button whose click goes to handler 706 on this
        // fragment.
        navActionBuilder.setOnClick(new ActionRef(this, 706));
        navActionArr[0] = navActionBuilder;
        navActionList.setActions(navActionArr);
        NavTitleConfig navTitleConfig = new NavTitleConfig();
        navTitleConfig.text = getResources().getString(R.string.cqg);
        navActionList.title = navTitleConfig;
        navBar.setNavActions(navActionList);
        CoverSelectView coverSelectView = (CoverSelectView) this.rootView.findViewById(R.id.bbe);
        coverSelectView.setVisibility(0);
        // The selector receives whatever publishContext holds at this point, which is null if the
        // earlier checks failed.
        coverSelectView.setupData(this.publishContext);
        this.rootView.findViewById(R.id.d28).setOnClickListener(new ACListenerS8S0100000_2(this, 206));
        this.rootView.findViewById(R.id.d2a).setOnClickListener(new ACListenerS8S0100000_2(this, 207));
        PublishContext currentPublish = this.publishContext;
        // A null config counts as not from upload.
        if (this.previewConfig != null && this.previewConfig.fromUpload) {
            fromUpload = true;
        }
        boolean isFromUpload = fromUpload;
        // The editor is initialised only while attached to an activity; the isInitialized checks
        // in the lifecycle methods rely on this step.
        if (getActivity() != null) {
            boolean success = getEditor().initEditor(this.previewSurface, currentPublish, isFromUpload);
            Logger2.info("PublishPreviewFragmentHubble", "initVEEditor ... success: " + success);
        }
    }

    public final void onHiddenChanged(boolean z) {
        // If the hook reports an intercept, the method returns before calling super and without
        // touching playback.
        if (new HeliosApiHook().preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/publish/hubble/cover/VideoPreviewFragmentHubble", "onHiddenChanged", this, new Object[]{Boolean.valueOf(z)}, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebSHpbEVPe5oxTxDaF2ORqZwgJVka4/izrHjshltvz3CC6i8GtY9CBdQ==")).intercept) {
            return;
        }
        super.onHiddenChanged(z);
        // Hiding the fragment pauses playback and showing it resumes it, but only on an
        // initialized editor.
        if (getEditor().isInitialized()) {
            if (z) {
                pausePreview();
            } else {
                resumePreview();
            }
        }
    }

    public final void onPause() {
        super.onPause();
        // Skipped before the editor is initialized, so a pause that arrives during setup does
        // nothing.
        if (getEditor().isInitialized()) {
            pausePreview();
        }
    }

    public final void onResume() {
        super.onResume();
        // Resumes on every resume once the editor is ready, even if the user had paused playback
        // by hand.
        if (getEditor().isInitialized()) {
            resumePreview();
        }
    }

    @Override
    public final boolean isPublishPage() {
        // Unless skipBackHandling is set, this pops the fragment and returns true; otherwise it
        // does nothing and returns false.
        if (!skipBackHandling) {
            popBackStack();
            return true;
        }
        return false;
    }
}
