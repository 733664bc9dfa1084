/*
 * Lays out adapter items on horizontal pages, each page a grid of rowCount rows by two columns,
 * and scrolls one page width per page. onLayoutChildren computes item sizes, the page count and a
 * frame Rect for every adapter position, stores the frames in itemRects, and then calls
 * layoutVisibleItems. layoutVisibleItems attaches only the items whose stored frame meets the
 * visible window, shifted by scrollOffset. scrollHorizontallyBy clamps each scroll delta to the
 * range from 0 to maxScrollOffset, moves scrollOffset and lays out again, so sizes and frames must
 * be computed by a layout pass before scrolling.
 */
package com.ss.android.ugc.aweme.minilite.feed.cell;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutUtils;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

public final class HorizontalPageLayoutManager extends LayoutManager {

    /**
     * Fixed at two columns by the constructor, so the layout code has no path for any other column
     * count.
     */
    public final int columnCount;
    /**
     * Number of cells on one page, rowCount times two. A rowCount of 3 gives 6.
     */
    public final int itemsPerPage;

    public int itemWidth;
    public int itemHeight;
    /**
     * Current horizontal scroll in pixels, measured from the left edge of page 0.
     * scrollHorizontallyBy keeps it between 0 and maxScrollOffset.
     */
    public int scrollOffset;
    public int maxScrollOffset;
    public int pageCount;

    /**
     * Passed as the used space to measureChildWithMargins, so each child is measured against about
     * one cell. With a width of 1080 and no padding, itemWidth and horizontalOffsetRange are both
     * 540, leaving 540 for the child.
     */
    public int verticalOffsetRange;
    public int horizontalOffsetRange;

    /**
     * Frames keyed by adapter position, in page coordinates before scrolling is applied. Existing
     * Rects are reused on later layouts.
     */
    public final SparseArray<Rect> itemRects = new SparseArray<>();
    public final int rowCount;

    /**
     * rowCount must be positive. With zero, itemsPerPage is zero and the page-count division
     * throws ArithmeticException.
     */
    public HorizontalPageLayoutManager(
            int rowCount) {

        this.rowCount = rowCount;
        this.columnCount = 2;
        this.itemsPerPage = rowCount * columnCount;
    }


    @Override
    public final void onAttachedToWindow(RecyclerView view) {
    }

    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public final int computeHorizontalScrollExtent(State state) {
        return getWidth();
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    /**
     * Also refreshes pageCount as a side effect. With 7 items and 4 per page, 7 / 4 = 1 plus 1 for
     * the remainder gives 2 pages, so the range is twice the width.
     */
    @Override
    public final int computeHorizontalScrollRange(State state) {
        pageCount = state.getItemCount() / itemsPerPage + (state.getItemCount() % itemsPerPage == 0 ? 0 : 1);
        return pageCount * getWidth();
    }


    @Override
    public final int computeHorizontalScrollOffset(State state) {
        return scrollOffset;
    }


    @Override
    public final int scrollHorizontallyBy(int i, Recycler recycler, State state) {
        detachAndScrapAttachedViews(recycler);
        // With scrollOffset 1000, maxScrollOffset 1080 and a request of 200, the delta is clamped
        // to 80. A negative request past 0 is cut to -scrollOffset.
        if (i + scrollOffset > this.maxScrollOffset) {
            i = this.maxScrollOffset - this.scrollOffset;
        } else if (i + scrollOffset < 0) {
            i = -this.scrollOffset;
        }

        this.scrollOffset += i;
        offsetChildrenHorizontal(-i);
        layoutVisibleItems(recycler, state);

        return i;
    }


    @Override
    public final void onLayoutChildren(Recycler recycler, State state) {
        // With an empty adapter, all views are recycled and no sizes or frames are computed.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Pre-layout passes are skipped, so nothing is laid out for predictive animations.
        if (state.isPreLayout()) {
            return;
        }

        itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
        itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rowCount;

        horizontalOffsetRange = itemWidth * (columnCount - 1);
        verticalOffsetRange = itemHeight * (rowCount - 1);

        pageCount = state.getItemCount() / itemsPerPage + (state.getItemCount() % itemsPerPage == 0 ? 0 : 1);
        // The last page starts one width before the end, so with 2 pages the scroll stops at 1080
        // for a width of 1080.
        maxScrollOffset = (pageCount - 1) * getWidth();
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        for (int page = 0; page < pageCount; page++) {
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                    // Row-major order within a page. With rowCount 2, position 5 maps to page 1,
                    // row 0, column 1.
                    int adapterIndex = page * itemsPerPage + rowIndex * columnCount + colIndex;
                    // Past the last item, setting rowIndex and page to their limits ends all three
                    // loops once the inner break returns control to them.
                    if (adapterIndex == itemCount) {
                        rowIndex = rowCount;
                        page = pageCount;
                        break;
                    }

                    // Views are attached here only so they can be measured for their frames. The
                    // recycle call at the end of each page detaches them again.
                    View child = recycler.getViewForPosition(adapterIndex);
                    addView(child);
                    measureChildWithMargins(child, horizontalOffsetRange, verticalOffsetRange);
                    final int childWidth = getDecoratedMeasuredWidth(child);
                    final int childHeight = getDecoratedMeasuredHeight(child);

                    Rect frame = itemRects.get(adapterIndex);
                    if (frame == null) {
                        frame = new Rect();
                    }

                    int actualPage = page;
                    int actualColumn = colIndex;
                    int actualPageCount = (getWidth() - getPaddingLeft() - getPaddingRight());
                    int actualItemWidth = itemWidth;

                    // The page offset uses the content width, which is the width minus the
                    // horizontal padding. The right-to-left branch below uses the full width
                    // instead.
                    int columnLeft = actualPage * actualPageCount + actualColumn * actualItemWidth;
                    int rowTop = rowIndex * itemHeight;

                    if (LayoutUtils.isRtl(child.getContext())) {
                        // In right-to-left layouts, both the page order and the column order are
                        // mirrored, so position 0 lands in the right column of the last page's
                        // slot.
                        int rtlColumnLeft = ((columnCount - 1) - colIndex) * itemWidth + ((pageCount - 1) - page) * getWidth();
                        frame.set(rtlColumnLeft, rowTop, rtlColumnLeft + childWidth, rowTop + childHeight);
                    } else {
                        frame.set(columnLeft, rowTop, columnLeft + childWidth, rowTop + childHeight);
                    }

                    itemRects.put(adapterIndex, frame);
                }
            }

            removeAndRecycleAllViews(recycler);
        }
        // Frames for all positions are now stored, so the visible pass can look up any position.
        layoutVisibleItems(recycler, state);
    }


    public final void layoutVisibleItems(Recycler recycler, State state) {
        if (state.isPreLayout()) {
            return;
        }

        // The visible window in page coordinates. Its left and right edges are shifted by
        // scrollOffset, so the frames in itemRects can be compared with it directly.
        final Rect childrenBounds =
                new Rect(getPaddingLeft() + scrollOffset, getPaddingTop(), getWidth() - getPaddingLeft() - getPaddingRight() + scrollOffset, getHeight() - getPaddingTop() - getPaddingBottom());

        Rect rect = new Rect();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            // Includes item decorations, so a child counts as visible while any of its decoration
            // is inside the window.
            rect.left = child.getLeft() - getLeftDecorationWidth(child);
            rect.top = child.getTop() - getTopDecorationHeight(child);
            rect.right = child.getRight() + getRightDecorationWidth(child);
            rect.bottom = child.getBottom() + getBottomDecorationHeight(child);
            if (!Rect.intersects(childrenBounds, rect)) {
                removeAndRecycleView(child, recycler);
            }
        }

        int itemCount = getItemCount();
        // Every position's stored frame is tested, so itemRects must already hold a frame for each
        // adapter position.
        for (int i = 0; i < itemCount; i++) {

            if (Rect.intersects(childrenBounds, itemRects.get(i))) {

                final View scrap = recycler.getViewForPosition(i);
                addView(scrap);
                measureChildWithMargins(scrap, horizontalOffsetRange, verticalOffsetRange);
                final Rect frame = itemRects.get(i);
                // Subtracting scrollOffset turns page coordinates into screen coordinates. A frame
                // at left 1080 with scrollOffset 1080 is drawn at 0.
                layoutDecorated(scrap, frame.left - scrollOffset, frame.top, frame.right - scrollOffset, frame.bottom);
            }
        }
    }
}
