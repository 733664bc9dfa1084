/*
 * A share-panel channel that, when tapped, opens a "share with" screen inside the same sheet
 * instead of sharing right away. performShare needs shareConfig, sheet and currentFragment to be
 * set first. It hides the current panel fragment and adds a ShareWithFragment on the sheet's back
 * stack, sized from the panel and the screen. For a SkeletonSharePanelFragment with sliding
 * enabled, it also hooks a slide callback into the panel, so the new screen moves with the panel.
 */
package com.ss.android.ugc.aweme.share.core.ui.logicchannel;

import X.ChildFragmentTransaction;
import X.DensityUtil;
import X.IconDrawableBuilder;
import X.ApplicationProvider;
import X.ShareStyle;
import X.ShareGlobals;
import X.ShareEvent;
import X.ShareParams;
import X.ShareTarget;
import X.PanelSlideCallback;
import X.ShareWithCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.ObjectRef;
import X.StringTable;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.ugc.aweme.channel.share.model.PureLogicChannel;
import com.ss.android.ugc.aweme.share.core.ui.ShareWithFragment;
import com.ss.android.ugc.aweme.share.core.ui.SkeletonSharePanelFragment;
import com.tiktok.lite.go.R;

import java.util.ArrayList;

public class ShareWithChannel extends PureLogicChannel {
    public ShareParams shareConfig;
    public TuxSheet sheet;
    /**
     * Lazily resolved flag; while it is false, sharing from a SkeletonSharePanelFragment makes
     * that fragment's skeleton view invisible.
     */
    public final Lazy skeletonHiddenFlag = LazyKt.lazy(StringTable.get(204));
    public Fragment currentFragment;

    @Override
    public String key() {
        return "share_with";
    }

    @Override
    public final Drawable createIcon(Context context, boolean isDialog) {
        // A null context gives no icon.
        if (context != null) {
            IconDrawableBuilder builder = new IconDrawableBuilder();
            builder.iconResId = 2131100922;
            return builder.build(context);
        }
        return null;
    }

    @Override
    public final String label() {
        // Resolves the label through the application context; it falls back to "" if the
        // application, context, resources or string is missing.
        ApplicationProvider app = ShareGlobals.application;
        if (app != null) {
            Context ctx = app.getApplicationContext();
            if (ctx != null) {
                Resources res = ctx.getResources();
                if (res != null) {
                    String str = res.getString(R.string.dy9);
                    if (str != null) {
                        return str;
                    }
                }
            }
        }
        return "";
    }

    @Override
    public final boolean performShare(ShareTarget target, Context context, ShareEvent event) {
        // Every path returns true, including the early exits that show nothing.
        if (shareConfig == null || currentFragment == null) return true;
        boolean isSkeletonFragment = currentFragment instanceof SkeletonSharePanelFragment;
        if (isSkeletonFragment && !((Boolean) skeletonHiddenFlag.getValue()).booleanValue()) {
            Fragment fragment = currentFragment;
            View skeletonView = fragment != null ? (View) ((SkeletonSharePanelFragment) fragment).skeletonView.getValue() : null;
            if (skeletonView != null) {
                skeletonView.setVisibility(View.INVISIBLE);
            }
        }
        if (sheet == null) return true;
        Fragment currentFrag = currentFragment;
        ShareParams config = shareConfig;
        if (currentFrag == null || config == null) return true;
        ChildFragmentTransaction transaction = sheet.getChildFragmentManager().LD();
        // The enter animation is dropped (0) when animation is skipped or sliding is off.
        int enterAnim = (config.skipAnimation || !config.animateSlide) ? 0 : R.anim.du;
        transaction.setCustomAnimations(R.anim.c5, enterAnim, 0, R.anim.c6);
        View view = currentFrag.mView;
        // A fragment whose view has not been created counts as height 0.
        int viewHeight = view != null ? view.getHeight() : 0;
        Object peekHeight;
        if (isSkeletonFragment) {
            SkeletonSharePanelFragment skeletonFragment = (SkeletonSharePanelFragment) currentFrag;
            peekHeight = skeletonFragment != null ? Integer.valueOf(skeletonFragment.panelHeight) : 0;
        } else {
            peekHeight = 0;
        }
        ShareStyle shareStyle = ShareGlobals.shareStyle;
        int screenHeight = DensityUtil.getScreenHeight(currentFrag.getContext());
        // The target height is at least 60% of the screen: on a 2000 px screen, a 900 px panel
        // gives 1200, while a 1500 px panel keeps 1500.
        int maxHeight = (int) (screenHeight * 0.6);
        if (viewHeight < maxHeight) {
            viewHeight = maxHeight;
        }
        Integer bgColor;
        if (isSkeletonFragment) {
            SkeletonSharePanelFragment skeletonFragment = (SkeletonSharePanelFragment) currentFrag;
            // A missing title background color is passed as 0.
            bgColor = skeletonFragment.titleBackgroundColor != null ? skeletonFragment.titleBackgroundColor : 0;
        } else {
            bgColor = 0;
        }
        // Shared holder given to ShareWithCallback; it is filled only when a slide callback is
        // created below, and stays empty otherwise.
        ObjectRef<Object> slideCallbackRef = new ObjectRef<>();
        ShareWithCallback shareCallback = new ShareWithCallback(sheet, currentFrag, this, slideCallbackRef, config);
        ShareWithFragment shareWithFragment = new ShareWithFragment();
        shareWithFragment.shareConfig = config;
        shareWithFragment.shareWithCallback = shareCallback;
        Bundle args = new Bundle();
        args.putInt("target_height", viewHeight);
        args.putInt("title_background_color", bgColor);
        shareWithFragment.setArguments(args);
        transaction.add(R.id.cqm, shareWithFragment, "SHARE_WITH_FRAGMENT");
        ShareParams shareConfig = shareWithFragment.shareConfig;
        if (shareConfig != null) {
            // Slide tracking is wired up only for an animated slide from a skeleton panel,
            // matching the enter-animation condition above.
            if (!shareConfig.skipAnimation && shareConfig.animateSlide && isSkeletonFragment) {
                SkeletonSharePanelFragment skeletonFragment = (SkeletonSharePanelFragment) currentFrag;
                Activity activity = skeletonFragment.getActivity();
                // The callback gets the screen height minus the panel height, for example 2000 -
                // 800 = 1200.
                PanelSlideCallback slideCallback = new PanelSlideCallback(
                        DensityUtil.getScreenHeight(activity) - ((int) (Integer) peekHeight), shareWithFragment);
                ((ArrayList) skeletonFragment.slideCallbacks).add(slideCallback);
                // Offset and state are read before refreshPanel, and the callback is then bound to
                // them, so it starts from the panel's position before the refresh.
                float slideOffset = skeletonFragment.slideOffset;
                int state = skeletonFragment.behavior.state;
                skeletonFragment.refreshPanel();
                slideCallback.bind(slideOffset, state);
                slideCallbackRef.element = slideCallback;
            }
            // The panel is hidden rather than removed and the add goes on the back stack, so
            // popping it shows the panel again.
            transaction.hide(currentFrag);
            transaction.addToBackStack("SHARE_WITH_FRAGMENT");
            transaction.commitAllowingStateLoss();
            // Marks the share as entered through this icon for later steps that read the share
            // context extras.
            config.shareContext.extras.putString("channel_enter_type", "share_with_icon");
        }
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isExternalApp() {
        return false;
    }
}
