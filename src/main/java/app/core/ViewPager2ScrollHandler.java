package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Arrays;
import java.util.Locale;

/**
 * Listens to the {@link RecyclerView}'s scroll state updates and does the following:
 * <ul>
 * <li>sends scrolled events with calculated scroll offset and position</li>
 * <li>sends selected events if the page settles on a new position</li>
 * </ul>
 */
public final class ViewPager2ScrollHandler extends ScrollListener {
    /**
     * The pager this handler reports for; its recycler view and layout manager are read once in
     * the constructor.
     */
    public final ViewPager2 viewPager;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final ScrollEventValues scrollValues = new ScrollEventValues();

    public PageCallback callback;
    // 1 = drag, 4 = fake drag
    public int state;
    /**
     * Last state sent to the callback; setScrollState compares against it so each state is
     * reported once.
     */
    public int dispatchedState;
    /**
     * Page selected when the current drag began, or -1 when none is known yet.
     */
    public int lastSelectedPage;
    /**
     * Page chosen when the last drag was released, or -1 when none is pending.
     */
    public int pendingPage;
    public boolean dragging;
    public boolean settlePending;
    public boolean settleRequested;
    public boolean fakeDrag;

    /**
     * The layout manager is cast to LinearLayoutManager, so any other layout manager fails here.
     * resetState sets the -1 "no page" markers before the first event.
     */
    public ViewPager2ScrollHandler(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        recyclerView = viewPager.LIL;
        layoutManager = (LinearLayoutManager) recyclerView.mLayout;
        resetState();
    }

    /**
     * Listens to scrolling events from the {@link RecyclerView}
     *
     * @param recyclerView The {@link RecyclerView} whose scroll state has changed.
     * @param newState     The updated scroll state.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((state != 1 || dispatchedState != 1) && newState == 1) {
            // A drag starts unless one is already being reported
            startDrag(false);
            return;
        }

        // A fake drag (state 4) is handled the same way as a real one from here on.
        boolean dragInProgress = state == 1 || state == 4;
        if (dragInProgress && newState == 2) {
            // The drag was released and the pager starts settling
            if (dragging) {
                setScrollState(2);
                settlePending = true;
            }
            return;
        }

        if (dragInProgress && newState == 0) {
            updateScrollValues();
            if (!dragging) {
                // The drag ended without any scrolling
                if (scrollValues.position != -1) {
                    if (callback != null) {
                        callback.onPageScrolled(scrollValues.position, 0.0F, 0);
                    }
                }
                setScrollState(0);
                resetState();
            } else if (scrollValues.offsetPx == 0) {
                // The drag ended exactly on a page boundary
                if (lastSelectedPage != scrollValues.position) {
                    dispatchPageSelected(scrollValues.position);
                }
                setScrollState(0);
                resetState();
            }
        }

        // Settling ends only when the page lies exactly on a boundary. Position -1 is reported as
        // page 0.
        if (state == 2 && newState == 0 && settleRequested) {
            updateScrollValues();
            if (scrollValues.offsetPx == 0) {
                if (pendingPage != scrollValues.position) {
                    dispatchPageSelected(scrollValues.position == -1 ? 0 : scrollValues.position);
                }
                setScrollState(0);
                resetState();
            }
        }
    }

    /**
     * Picks up and calculates scrolled (and selected if it happens immediately) events
     *
     * @param recyclerView The {@link RecyclerView} which is scrolled by this event as a result
     *                     of swiping.
     * @param dx           The amount of pixels scrolled horizontally.
     * @param dy           The amount of pixels scrolled vertically.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any scroll marks the drag as having moved, so a later release is treated as a settle.
        dragging = true;
        updateScrollValues();

        if (settlePending) {
            settlePending = false; // this is a scroll as a result of a swipe
            // When dy is 0, a negative dx counts as forward only if the direction check returns 1,
            // the value updateScrollValues mirrors the offset for.
            boolean scrollingForward = dy > 0
                    || (dy == 0 && dx < 0 == (viewPager.LIIZZ.LIILLLLL() == 1));
            int pageToDispatch =
                    scrollingForward && scrollValues.offsetPx != 0 ? scrollValues.position + 1 : scrollValues.position;

            pendingPage = pageToDispatch;
            if (lastSelectedPage != pageToDispatch) {
                dispatchPageSelected(pageToDispatch);
            }
        } else if (state == 0) {
            int targetPage = scrollValues.position == -1 ? 0 : scrollValues.position;
            dispatchPageSelected(targetPage);
        }

        int targetPosition = scrollValues.position == -1 ? 0 : scrollValues.position;
        float targetPositionOffset = scrollValues.offset;
        int targetPositionOffsetPixels = scrollValues.offsetPx;
        if (callback != null) {
            callback.onPageScrolled(targetPosition, targetPositionOffset, targetPositionOffsetPixels);
        }

        // If exactly at a page, wrap up because our scrolling has settled on a page.
        if ((scrollValues.position == pendingPage || pendingPage == -1) && scrollValues.offsetPx == 0
                && dispatchedState != 1) {
            setScrollState(0);
            resetState();
        }
    }

    public final void dispatchPageSelected(int page) {
        if (callback != null) {
            callback.onPageSelected(page);
        }
    }

    public final void setScrollState(int newState) {
        // State 3 does not report leaving the idle state
        if (state == 3 && dispatchedState == 0) {
            return;
        }

        if (dispatchedState == newState) {
            return;
        }

        dispatchedState = newState;
        if (callback != null) {
            callback.onPageScrollStateChanged(newState);
        }
    }

    public final void resetState() {
        state = 0;
        dispatchedState = 0;
        scrollValues.position = -1;
        scrollValues.offset = 0f;
        scrollValues.offsetPx = 0;
        lastSelectedPage = -1;
        pendingPage = -1;
        settlePending = false;
        dragging = false;
        fakeDrag = false;
        settleRequested = false;
    }

    public final void startDrag(boolean isFakeDrag) {
        fakeDrag = isFakeDrag;
        state = isFakeDrag ? 4 : 1;

        if (pendingPage != -1) {
            // The page picked by the previous drag becomes the start of this one
            lastSelectedPage = pendingPage;
            pendingPage = -1;
        } else if (lastSelectedPage == -1) {
            // With nothing pending and nothing selected, the start page comes from the layout
            // manager.
            lastSelectedPage = layoutManager.LLIIIL();
        }

        // The reported state is always 1, even for a fake drag; state keeps 4 to tell them apart.
        setScrollState(1);
    }

    /**
     * Sets position, the fractional offset and the pixel offset of the page at the start edge, or
     * -1 and zeros if none.
     */
    public final void updateScrollValues() {
        int targetPosition = layoutManager.LLIIIL();
        scrollValues.position = targetPosition;
        if (targetPosition == -1) {
            scrollValues.position = -1;
            scrollValues.offset = 0f;
            scrollValues.offsetPx = 0;
            return;
        }

        View view = layoutManager.LIIIIZ(targetPosition);
        if (view == null) {
            scrollValues.position = -1;
            scrollValues.offset = 0f;
            scrollValues.offsetPx = 0;
            return;
        }

        // Decoration sizes around the page, margins are added below
        int start = layoutManager.LIILLLLZ(view);
        int end = layoutManager.LIILZZLLZ(view);
        int top = layoutManager.LIIZ(view);
        int bottom = layoutManager.LIIILL(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            start += margin.leftMargin;
            end += margin.rightMargin;
            top += margin.topMargin;
            bottom += margin.bottomMargin;
        }
        // Orientation 0 is horizontal
        int pageSize = layoutManager.LICI == 0
                ? (view.getWidth() + start + end)
                : (view.getHeight() + top + bottom);

        // offsetPx is negated below, so a page scrolled partly past the start becomes positive:
        // getLeft -250 with no decoration or padding gives 250.
        int offsetPx = layoutManager.LICI == 0
                ? view.getLeft() - start - recyclerView.getPaddingLeft()
                : view.getTop() - top - recyclerView.getPaddingTop();
        // Right-to-left layout mirrors the horizontal offset
        if (layoutManager.LICI == 0 && viewPager.LIIZZ.LIILLLLL() == 1) {
            offsetPx = -offsetPx;
        }
        offsetPx = -offsetPx;
        scrollValues.offsetPx = offsetPx;
        // Every path in this block throws IllegalStateException, so offsetPx is never negative
        // after it.
        if (scrollValues.offsetPx < 0) {
            // Look for running layout transitions on the pages before failing
            LinearLayoutManager manager = layoutManager;
            LayoutTransitionDetector detector = new LayoutTransitionDetector(manager);
            int childCount = manager.LIIJJILLDILLLLLILLLLLLLLLLLLLLL();
            boolean pagesAligned = true;
            if (childCount != 0) {
                boolean horizontal = manager.LICI == 0;
                int[][] bounds = new int[childCount][2];
                for (int i = 0; i < childCount; i++) {
                    View child = detector.layoutManager.LIIJILLL(i);
                    if (child == null) {
                        throw new IllegalStateException("");
                    }
                    ViewGroup.LayoutParams childParams = child.getLayoutParams();
                    ViewGroup.MarginLayoutParams margins;
                    if (childParams instanceof ViewGroup.MarginLayoutParams) {
                        margins = (ViewGroup.MarginLayoutParams) childParams;
                    } else {
                        margins = LayoutTransitionDetector.NO_MARGINS;
                    }
                    if (horizontal) {
                        bounds[i][0] = child.getLeft() - margins.leftMargin;
                    } else {
                        bounds[i][0] = child.getTop() - margins.topMargin;
                    }
                    if (horizontal) {
                        bounds[i][1] = child.getRight() + margins.rightMargin;
                    } else {
                        bounds[i][1] = child.getBottom() + margins.bottomMargin;
                    }
                }
                // The gap check below compares neighbours in the order PageBoundsComparator gives.
                Arrays.sort(bounds, new PageBoundsComparator());
                for (int i = 1; i < childCount; i++) {
                    if (bounds[i - 1][1] != bounds[i][0]) {
                        pagesAligned = false;
                        break;
                    }
                }
                if (pagesAligned) {
                    int firstEnd = bounds[0][1];
                    int firstStart = bounds[0][0];
                    // Pages must start at or before 0, and the last one must end at least one page
                    // length from 0.
                    if (firstStart > 0 || bounds[childCount - 1][1] < firstEnd - firstStart) {
                        pagesAligned = false;
                    }
                }
            }
            // The transition check runs when pages are not aligned or there is at most one child.
            if (!pagesAligned || detector.layoutManager.LIIJJILLDILLLLLILLLLLLLLLLLLLLL() <= 1) {
                int count = detector.layoutManager.LIIJJILLDILLLLLILLLLLLLLLLLLLLL();
                for (int i = 0; i < count; i++) {
                    if (LayoutTransitionDetector.hasRunningTransition(detector.layoutManager.LIIJILLL(i))) {
                        throw new IllegalStateException("");
                    }
                }
            }
            String.format(Locale.US, "Page can only be offset by a positive amount, not by %d", scrollValues.offsetPx);
            throw new IllegalStateException("");
        }
        // A zero-size page gives offset 0 instead of a float division by zero. Width 1000 with
        // offsetPx 250 gives 0.25.
        scrollValues.offset = pageSize == 0 ? 0f : (float) offsetPx / (float) pageSize;
    }
}
