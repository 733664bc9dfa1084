/*
 * Horizontally scrolling tab strip: a FrameLayout wrapping a HorizontalScrollView whose only child
 * is a horizontal LinearLayout that holds the tabs. The constructor builds this hierarchy in code.
 * The tab views, their indexes, the click listener and the selected tab are kept in fields, and
 * centerTabInView scrolls so a given tab sits in the middle of the strip.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Horizontally scrollable strip that hosts the tab views.
 */
public final class TabBarLayout extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Keyed by string in insertion order, so iteration follows the order in which tabs were added.
     */
    public final Map<String, BaseOverlayLayout> tabViews = new LinkedHashMap<>();
    public final Map<String, Integer> tabIndexes = new LinkedHashMap<>();
    public final HorizontalScrollView scrollView;
    public final LinearLayout tabContainer;
    public TabSelectionListener tabClickListener;
    public TabIndicatorView selectedTab;

    public final void setOnTabClickListener(TabSelectionListener listener) {
        tabClickListener = listener;
    }

    public TabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalFadingEdgeEnabled(true);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Edges fade over a width derived from 32 dp, with no scrollbar and no overscroll effect.
        scroll.setFadingEdgeLength(PixelSizeUtils.limit(DimensionUtils.dp(32)));
        scroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout container = new LinearLayout(context);
        container.setId(R.id.dn1);
        // Tabs line up in one row.
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A row narrower than the strip sits in the middle.
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);
        scroll.addView(container);

        scrollView = scroll;
        // The lookup finds the LinearLayout added above by its id, so tabContainer is that same
        // view.
        tabContainer = (LinearLayout) scrollView.findViewById(R.id.dn1);
        addView(scrollView);
    }

    public static void centerTabInView(TabBarLayout tabBar, HorizontalScrollView view, TabIndicatorView tab) {
        // Tab left and right are measured within the container. For example, left 300 and right
        // 500 give a centre of 400, and a strip 360 wide then scrolls to 220. Negative targets
        // near the first tab are clamped by the scroll view.
        int center = (tab.getLeft() + tab.getRight()) >> 1;
        view.smoothScrollTo(center - (view.getWidth() >> 1), 0);
    }
}
