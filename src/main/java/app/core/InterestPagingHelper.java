/*
 * Three listeners share currentPage and startPage. The touch listener records the page at finger
 * down, the fling listener turns a fling into startPage plus or minus one, and the scroll
 * listener, once scrolling stops, either snaps to the nearest page or reports the page. A page is
 * one visible extent wide, so page n starts at offset n times that width. recyclerView and
 * selectionListener must be set, and the listeners attached, before paging works; prepare() resets
 * to page 0.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages the interest guide's horizontal card list (a HorizontalPageLayoutManager) one page at a
 * time: a fling moves one page in its direction, a drag that stops settles on the nearest page, and
 * the page settled on goes to selectionListener.
 */
public final class InterestPagingHelper {
    public RecyclerView recyclerView;
    public PageSelectionListener selectionListener;
    /** The page the list sits on (or is settling to). */
    public int currentPage;
    /** The page the list sat on when the touch began. */
    public int startPage;

    public final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // A zero horizontal velocity returns false, which leaves the fling to the
            // RecyclerView's default handling.
            if (velocityX == 0) {
                return false;
            }
            // Counted from startPage, not currentPage, so a fling moves exactly one page from
            // where the touch began, even if the drag has already crossed a boundary; scrollToPage
            // clamps the result.
            scrollToPage(velocityX > 0 ? startPage + 1 : startPage - 1);
            return true;
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            int width = pageWidth();
            if (width <= 0) {
                return;
            }
            int offset = view.computeHorizontalScrollOffset();
            // Nearest page: with width 1000, offset 1600 gives 1.6, which rounds to page 2, and
            // offset 1400 rounds to page 1.
            int page = Math.round(offset / (float) width);
            // Off a boundary, a settle scroll starts here. When it ends, another idle state
            // arrives with an exact offset and the page is reported then.
            if (offset != page * width) {
                scrollToPage(page);
                return;
            }
            currentPage = page;
            notifySelected();
        }
    };

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Records the page at the start of each gesture. Returning false leaves the touch
                // for the list to handle.
                startPage = currentPage;
            }
            return false;
        }
    };

    /** Puts the helper back on the first page and tells the listener. */
    public final void prepare() {
        currentPage = 0;
        startPage = 0;
        notifySelected();
    }

    public final int pageCount() {
        int width = pageWidth();
        if (recyclerView == null || width <= 0) {
            return 0;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        // The ceiling of range over width: a range of 2500 with a width of 1000 gives 3 pages, the
        // last one partly filled.
        return Math.max(0, (int) Math.ceil(range / (float) width));
    }

    public final void scrollToPage(int page) {
        if (recyclerView == null) {
            return;
        }
        int count = pageCount();
        // Clamped to [0, count - 1]. With count 0, min gives -1 and max raises it to 0.
        int target = Math.max(0, Math.min(page, count - 1));
        // The distance from the current offset to the page start; for example, target 2, width
        // 1000 and offset 1600 give dx 400.
        int dx = target * pageWidth() - recyclerView.computeHorizontalScrollOffset();
        currentPage = target;
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            // Already on the page: no scroll will reach idle, so the page is reported now.
            notifySelected();
        }
    }

    private int pageWidth() {
        // The list's visible extent is used as the width of one page.
        return recyclerView == null ? 0 : recyclerView.computeHorizontalScrollExtent();
    }

    private void notifySelected() {
        if (selectionListener != null) {
            selectionListener.onPageSelected(currentPage);
        }
    }
}
