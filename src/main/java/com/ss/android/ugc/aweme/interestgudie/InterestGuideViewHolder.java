/*
 * Feed card view holder that lets the user pick interest icons from a horizontally paged grid. The
 * constructor gets the card's root view lazily, looks up the grid, page indicator and select
 * button, then sizes the RecyclerView and wires it to an IconController. It then fills an
 * InterestGuideAdapter from InterestGuideData.readyIcons. The selection lives in the static
 * InterestGuideData.selectedIcons, which updateSelectButton reads to enable and label the button.
 * onAttach records the show and reports a one-off event, and onDetach records a skip.
 */
package com.ss.android.ugc.aweme.interestgudie;

import X.ActionTextView;
import X.AdapterCallback;
import X.EventTracker;
import X.HolderContext;
import X.HolderFactory;
import X.IconController;
import X.IndicatorCallback;
import X.InterestGuideAdapter;
import X.InterestGuideConfig;
import X.InterestGuideData;
import X.InterestGuideItem;
import X.InterestGuideLayoutListener;
import X.InterestGuideReport;
import X.LayoutConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwner;
import X.LocaleUtils;
import X.PageIndicator;
import X.PageIndicatorView;
import X.ScreenWidthProvider;
import X.StringTable;
import X.ViewClickListener;

import Y.ViewPostRunnable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.main.homepage.viewholder.BaseViewHolder;
import com.tiktok.lite.go.R;

import java.util.List;

import org.json.JSONObject;

public final class InterestGuideViewHolder extends BaseViewHolder implements IndicatorCallback {
    /**
     * Supplies the card's root View on first access; every child lookup in the constructor goes
     * through it, and getContentView returns it.
     */
    public final Lazy feedStateLazy;
    public final Lazy contentLazy;
    public final Lazy overlayLazy;
    public InterestGuideAdapter adapter;
    /**
     * Null when the layout has no indicator view, in which case updateIndicator does nothing.
     */
    public PageIndicator pageIndicator;
    /**
     * May be null if the layout lacks the button, so every use checks it first.
     */
    public ActionTextView selectButton;
    public IconController iconController;
    public final RecyclerView recyclerView;

    public InterestGuideViewHolder(HolderContext holderContext) {
        super(holderContext);
        this.feedStateLazy = LazyKt.lazy(new HolderFactory(this, 375));
        this.contentLazy = LazyKt.lazy(new HolderFactory(this, 377));
        this.overlayLazy = LazyKt.lazy(new HolderFactory(this, 376));
        // The first getFeedState call here creates the lazy root view before any child is looked
        // up.
        this.recyclerView = (RecyclerView) getFeedState().findViewById(R.id.af6);
        PageIndicatorView pageIndicatorView = (PageIndicatorView) getFeedState().findViewById(R.id.a3j);
        // The runnable is posted only when both the indicator view and a lifecycle owner exist;
        // without an owner the indicator is still kept, just without that setup.
        if (pageIndicatorView != null) {
            LifecycleOwner lifecycleOwner = this.serviceContext.getLifecycleOwner();
            if (lifecycleOwner != null) {
                HandlerHook.viewPost(pageIndicatorView, new ViewPostRunnable(lifecycleOwner, pageIndicatorView, 13));
            }
        } else {
            pageIndicatorView = null;
        }
        this.pageIndicator = pageIndicatorView;
        this.selectButton = (ActionTextView) getFeedState().findViewById(R.id.b8x);
        ActionTextView actionTextView = this.selectButton;
        if (actionTextView != null) {
            actionTextView.setTitle(StringTable.getString(114));
        }
        // Runs before the click listener is attached, so the button starts with the enabled state
        // and label that match any icons already selected.
        updateSelectButton();
        ActionTextView actionTextView2 = this.selectButton;
        if (actionTextView2 != null) {
            actionTextView2.setOnClickListener(new ViewClickListener(this, 28));
        }
        // Only icon type 0 gets a fixed grid height: 288 dp in the compact layout or 388 dp
        // otherwise, converted to pixels for the holder's context.
        if (InterestGuideConfig.getIconType() == 0) {
            float dp = LayoutConfig.isCompact ? 288.0F : 388.0F;
            ViewGroup.LayoutParams layoutParams = this.recyclerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) ScreenWidthProvider.dpToPx(this.serviceContext.getContext(), dp);
            }
            this.recyclerView.setLayoutParams(layoutParams);
        }
        this.iconController = new IconController();
        // Compact layout with icon type 0 builds the layout manager with 3; every other
        // combination builds it with 4.
        HorizontalPageLayoutManager layoutManager = LayoutConfig.isCompact && InterestGuideConfig.getIconType() == 0
                ? new HorizontalPageLayoutManager(3)
                : new HorizontalPageLayoutManager(4);
        IconController iconController = this.iconController;
        // The controller is bound to the RecyclerView and takes over its fling, scroll and touch
        // handling before the layout manager is set.
        if (iconController != null) {
            iconController.recyclerView = this.recyclerView;
            this.recyclerView.LIILII = iconController.flingListener;
            this.recyclerView.L(iconController.scrollListener);
            this.recyclerView.setOnTouchListener(iconController.touchListener);
            iconController.update();
        }
        this.recyclerView.setLayoutManager(layoutManager);
        // update is run a second time now that the layout manager is attached.
        IconController iconController2 = this.iconController;
        if (iconController2 != null) {
            iconController2.update();
        }
        this.recyclerView.setHorizontalScrollBarEnabled(true);
        this.adapter = new InterestGuideAdapter();
        this.adapter.callback = new AdapterCallback(this, 63);
        IconController iconController3 = this.iconController;
        if (iconController3 != null) {
            // Registers this holder as the controller's IndicatorCallback, which is how
            // updateIndicator receives page indices.
            iconController3.indicatorCallback = this;
        }
        this.recyclerView.setAdapter(this.adapter);
        InterestGuideAdapter guideAdapter = this.adapter;
        // clear followed by addAll replaces any earlier contents with the icons that are ready
        // now; LC is then called with 0 and the new item count.
        List<InterestGuideItem> readyIcons = InterestGuideData.readyIcons;
        guideAdapter.items.clear();
        guideAdapter.items.addAll(readyIcons);
        guideAdapter.LC(0, readyIcons.size());
        // Added last, after the adapter already holds its items.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new InterestGuideLayoutListener(this));
    }

    private final View getFeedState() {
        return (View) this.feedStateLazy.getValue();
    }

    /**
     * Rebuilds the button's state from the current selection size; it can be called again whenever
     * the selection changes.
     */
    public final void updateSelectButton() {
        // With at least one icon selected the button is enabled and the count is shown; for
        // example, 3 selected gives the bws string followed by (3).
        if (InterestGuideData.selectedIcons.size() > 0) {
            ActionTextView actionTextView = this.selectButton;
            if (actionTextView != null) {
                actionTextView.setEnabled(true);
            }
            // In right-to-left locales the count goes before the text instead, giving (3) followed
            // by the string.
            if (!LocaleUtils.isRtl()) {
                TextView textView = this.selectButton;
                if (textView != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.serviceContext.getContext().getString(R.string.bws));
                    sb.append("(");
                    sb.append(InterestGuideData.selectedIcons.size());
                    sb.append(")");
                    textView.setText(sb.toString());
                    return;
                }
                return;
            }
            TextView textView2 = this.selectButton;
            if (textView2 != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("(");
                sb2.append(InterestGuideData.selectedIcons.size());
                sb2.append(")");
                sb2.append(this.serviceContext.getContext().getString(R.string.bws));
                textView2.setText(sb2.toString());
                return;
            }
            return;
        }
        // With an empty selection the button is disabled and shows the bare string without a
        // count.
        ActionTextView actionTextView2 = this.selectButton;
        if (actionTextView2 != null) {
            actionTextView2.setEnabled(false);
        }
        TextView textView3 = this.selectButton;
        if (textView3 != null) {
            textView3.setText(this.serviceContext.getContext().getString(R.string.bws));
        }
    }

    @Override
    public final void updateIndicator(int i) {
        PageIndicator pageIndicator = this.pageIndicator;
        if (pageIndicator != null) {
            IconController iconController = this.iconController;
            if (iconController != null) {
                int pageCount = iconController.getPageCount();
                pageIndicator.setCount(pageCount);
                pageIndicator.setSelectedIndex(LocaleUtils.isRtl() ? pageCount - 1 - i : i);
            }
        }
    }

    @Override
    public final void onAttach(BaseViewHolder baseViewHolder, int i) {
        try {
            String str;
            // Every attach stamps the show time, clears pendingSkip and persists has_shown, even
            // when the report below is skipped.
            InterestGuideData.lastShowTime = System.currentTimeMillis();
            InterestGuideData.pendingSkip = false;
            InterestGuideData.prefs.storeBoolean("has_shown", true);
            // The flag is set before the event is built, so later attaches skip the report while
            // hasReported stays true.
            if (!InterestGuideReport.hasReported) {
                InterestGuideReport.hasReported = true;
                InterestGuideReport.reportTime = System.currentTimeMillis();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("icon_ready_cnt", InterestGuideData.readyIcons.size());
                jSONObject.put("vv_cnt", InterestGuideData.getVvCount());
                jSONObject.put("enter_from", "feed");
                // Icon type 1 reports text, type 0 reports emoji+text, and any other value reports
                // an empty string.
                if (InterestGuideConfig.getIconType() == 1) {
                    str = "text";
                } else {
                    str = InterestGuideConfig.getIconType() == 0 ? "emoji+text" : "";
                }
                jSONObject.put("icon_type", str);
                jSONObject.put("ui_type", "fyp_card");
                EventTracker.trackEvent("show_interest_selection_infeed", jSONObject);
            }
            // The base attach runs only after the bookkeeping succeeds. Any failure, including the
            // checked JSONException that put can throw, is rethrown unchanged through sneakyThrow.
            super.onAttach(baseViewHolder, i);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final View getContentView() {
        return getFeedState();
    }

    @Override
    public final void onDetach() {
        // Each detach records a skip action without checking the selection, and only then runs the
        // base detach.
        InterestGuideData.recordAction("skip");
        super.onDetach();
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
