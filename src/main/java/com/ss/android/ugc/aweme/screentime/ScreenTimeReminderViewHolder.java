/*
 * Manages a screen-time reminder card inside the view-holder framework. createView inflates the
 * layout once, caches it in rootView, wires the action view's click listener and places the
 * content and action views with top margins derived from screen width. onAttach records when the
 * card was shown and logs a show event. When auto-scroll is started or paused, it also shows a tip
 * and records a reason with AutoScrollController. onDetach logs a disappear event carrying whether
 * isClicked was set, then resets it.
 */
package com.ss.android.ugc.aweme.screentime;

import X.AutoScrollController;
import X.AutoScrollState;
import X.DpConverter;
import X.EventParams;
import X.EventTracker;
import X.HolderContext;
import X.LayoutInflaterUtils;
import X.PixelRounder;
import X.ScreenWidthProvider;
import X.TipBuilder;
import X.ViewClickListener;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.keva.KevaImpl;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;
import com.tiktok.lite.go.R;

public final class ScreenTimeReminderViewHolder extends BaseViewHolder {
    public View actionView;
    public View contentView;

    public boolean isClicked;
    public final HolderContext host;

    public View rootView;

    public ScreenTimeReminderViewHolder(HolderContext hostContext) {
        super(hostContext);
        this.host = hostContext;
    }

    @Override
    public final void onAttach(BaseViewHolder from, int position) {
        super.onAttach(from, position);
        // The timestamp is written on every attach, not just the first, so last_shown_time holds
        // the most recent showing.
        KevaImpl.getRepo("repo_screen_time_reminder", 0)
                .storeLong("last_shown_time", System.currentTimeMillis());

        EventTracker.logEvent("screen_time_banner_show");

        if (AutoScrollState.AUTO_SCROLL_STATE_START == AutoScrollController.state
                || AutoScrollState.AUTO_SCROLL_STATE_PAUSE == AutoScrollController.state) {

            // rootView is null until createView has run; the tip is then skipped, but the reason
            // is still recorded.
            View root = rootView;
            if (root != null) {
                TipBuilder tip = new TipBuilder(root);
                tip.setText(R.string.m4);
                tip.show();
            }

            AutoScrollController.recordReason("screen_reminder");
        }
    }

    @Override
    public final View createView() {
        View existing = rootView;
        // Repeated calls return the cached view, so the inflation, listener and margin work below
        // run only once per holder.
        if (existing != null) return existing;

        View root = LayoutInflaterUtils.inflate(
                serviceContext.getContext(), R.layout.gw);
        rootView = root;

        contentView = root.findViewById(R.id.wh);

        View action = root.findViewById(R.id.bff);
        actionView = action;

        if (action != null) {
            action.setOnClickListener(new ViewClickListener(this, 130));
        }

        double screenWidth = (double) ScreenWidthProvider.getWidth(host.getContext());

        // Content top margin is 40% of the width left after a 378dp block, minus 44dp. With width
        // 1080 and converted sizes of 378 and 44, this is (1080 - 378) * 0.4 - 44 = 236.8, cast to
        // 236. Widths below about 488 make it negative: 400 gives -35.2, truncated to -35.
        double top1 = ((screenWidth - (double) PixelRounder.round(
                DpConverter.convert(378.0))) * 0.4)
                - (double) PixelRounder.round(DpConverter.convert(44.0));

        // Action top margin is 70% of the width left after 108dp, plus 42dp. With width 1080 under
        // the same conversion, (1080 - 108) * 0.7 + 42 = 722.4, cast to 722. Both margins depend
        // only on width, not on height.
        double top2 = ((screenWidth - (double) PixelRounder.round(
                DpConverter.convert(108.0))) * 0.7)
                + (double) PixelRounder.round(DpConverter.convert(42.0));

        View content = contentView;
        ViewGroup.LayoutParams lp1 = content != null ? content.getLayoutParams() : null;
        // The margin is applied only when the view's params support margins.
        if (lp1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp1).topMargin = (int) top1;
        } else {
            lp1 = null;
        }
        View contentView2 = contentView;
        if (contentView2 != null) {
            contentView2.setLayoutParams(lp1);
        }

        View action2 = actionView;
        ViewGroup.LayoutParams lp2 = action2 != null ? action2.getLayoutParams() : null;
        if (lp2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp2).topMargin = (int) top2;
        } else {
            lp2 = null;
        }
        View actionView2 = actionView;
        if (actionView2 != null) {
            actionView2.setLayoutParams(lp2);
        }

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventParams params = new EventParams();
        params.put("is_click", isClicked ? "1" : "0");
        EventTracker.logEvent("screen_time_banner_disappear", params.params);
        // Resetting here makes each attach and detach cycle report only its own click state.
        isClicked = false;
    }
}
