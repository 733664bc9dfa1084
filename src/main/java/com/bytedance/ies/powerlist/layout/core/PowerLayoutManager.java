/*
 * Lays out RecyclerView items in one vertical or horizontal run. Each stretch of adapter positions
 * goes to the LayoutHelper whose range covers it, and layoutChunk handles every other position.
 * onLayoutChildren picks an anchor from saved state, a pending scroll, the focused child or an
 * existing child, lets helpers adjust it, calls fillLayout toward both ends and closes edge gaps
 * through scrollByAmount. Scrolling and focus search share the same path: updateLayoutState primes
 * the shared FillLayoutState, fillLayout adds views and recycleByLayoutState drops views pushed
 * out. notifyLayoutStart and notifyLayoutEnd bracket each pass with a depth counter, so helpers
 * hear beforeLayout and afterLayout once per outermost pass.
 */
package com.bytedance.ies.powerlist.layout.core;

import X.AttributeLayoutParams;
import X.CachingLayoutHelper;
import X.ChunkLayoutResult;
import X.DefaultHelperManager;
import X.DefaultLayoutHelper;
import X.ExtendedLayoutHelper;
import X.FillLayoutState;
import X.HelperAnchorInfo;
import X.ItemLayoutParams;
import X.ItemViewHolder;
import X.LayoutAnchorInfo;
import X.LayoutHelper;
import X.LayoutHelperManager;
import X.LayoutManagerSupport;
import X.LayoutOrientationHelper;
import X.LayoutStateHolder;
import X.OffsetCache;
import X.PowerLayoutParams;
import X.RangeComparator;
import X.RecyclerComponent;
import X.RecyclerLayoutManager;
import X.RecyclerState;
import X.RetainedViewHolder;
import X.ScrollCallback;
import X.ScrollVectorSource;
import X.ValueRange;
import X.ViewHolderMethods;
import X.ViewPostTask;
import X.ViewRecycler;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One FillLayoutState, LayoutAnchorInfo and ChunkLayoutResult are reused across all layout and
 * scroll passes. Nested calls such as the gap closing inside onLayoutChildren overwrite the shared
 * fill state, so callers read the values they need from it before calling further.
 */
public class PowerLayoutManager extends LinearLayoutManager implements ScrollVectorSource {
    /**
     * Looked up once by name on LinearLayoutManager in the constructor and made accessible;
     * ensureLayoutState invokes it with emptyArgs on every call.
     */
    public final Method layoutMethod;
    public final Object[] emptyArgs;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; while it is null,
     * detachAndScrapAttachedViews finds no view holders.
     */
    public RecyclerView recyclerView;
    /**
     * Fallback helper that fillLayout uses for positions no registered helper covers.
     */
    public final DefaultLayoutHelper layoutChunk = new DefaultLayoutHelper();
    public FillLayoutState layoutState;
    public final ScrollCallback scrollCallback;
    /**
     * -1 means no pending scroll; set by scrollToPosition and scrollToPositionWithOffset, and
     * cleared after a non-pre-layout pass or when it is out of range.
     */
    public int pendingScrollPosition = -1;
    /**
     * Integer.MIN_VALUE means no offset was requested, so the anchor falls back to the target
     * view's current edge or to a default edge.
     */
    public int pendingScrollOffset = Integer.MIN_VALUE;
    /**
     * Bundle from onRestoreInstanceState with the keys AnchorPosition, AnchorOffset and
     * AnchorLayoutFromEnd, consumed and nulled by onLayoutChildren. While it is non-null,
     * predictive animations are reported unsupported and the layout-or-scroll assertion is
     * skipped.
     */
    public Bundle pendingSavedState = null;
    /**
     * Holds mStackFromEnd as it was at the end of the last layout. onLayoutChildren reuses
     * existing children as an anchor only while this still matches, and onSaveInstanceState XORs
     * it with reverseLayout.
     */
    public boolean lastReverseLayout;
    /**
     * Effective direction: mReverseLayout, flipped for horizontal RTL layouts. It is recomputed at
     * the start of onLayoutChildren and onFocusSearchFailed.
     */
    public boolean reverseLayout = false;
    public final boolean supportsTransitions;
    public final boolean supportsPredictive;
    /**
     * Replaced by setOrientation; every start, end and size read along the scroll axis goes
     * through it.
     */
    public LayoutOrientationHelper orientationHelper;
    public final LayoutOrientationHelper horizontalHelper;
    public LayoutHelperManager helperManager;
    /**
     * Scratch maps keyed by System.identityHashCode, used only inside setHelpers to compare old
     * and new helpers, and emptied before it returns.
     */
    public final HashMap<Integer, LayoutHelper> attachedHelpers = new HashMap<>();
    public final HashMap<Integer, LayoutHelper> detachedHelpers = new HashMap<>();
    /**
     * Scratch copy of anchorInfo handed to helpers so they can move the anchor during
     * onLayoutChildren.
     */
    public final HelperAnchorInfo updateInfo = new HelperAnchorInfo();
    public final Rect tempRect;
    /**
     * Number of notifyLayoutStart calls not yet matched by notifyLayoutEnd.
     */
    public int layoutDepth;
    /**
     * Carries layoutState into a helper's layoutViews call; fillLayout sets it just before each
     * call and clears it right after.
     */
    public final LayoutStateHolder layoutChildState;
    /**
     * Position ranges already laid out together, each paired with the size they consumed. The list
     * is kept sorted by rangeComparator so fillLayout can binary search it.
     */
    public final List<Pair<ValueRange<Integer>, Integer>> cachedRanges;
    public final RangeComparator rangeComparator;
    public final ChunkLayoutResult layoutResult;
    public final LayoutAnchorInfo anchorInfo;

    /**
     * Builds a vertical, non-reversed manager, resolves layoutMethod reflectively, installs a
     * fresh DefaultHelperManager and requests a layout.
     */
    public PowerLayoutManager() {
        // Orientation 1 is vertical; setReverseLayout(false) below keeps reverse layout off,
        // because the override throws for true.
        super(1);
        new LayoutManagerSupport();
        emptyArgs = new Object[0];
        tempRect = new Rect();
        layoutDepth = 0;
        layoutChildState = new LayoutStateHolder();
        cachedRanges = new ArrayList<>();
        layoutResult = new ChunkLayoutResult();
        rangeComparator = new RangeComparator();
        anchorInfo = new LayoutAnchorInfo();
        scrollCallback = new ScrollCallback(this);
        setOrientation(1);
        setReverseLayout(false);
        try {
            layoutMethod = LinearLayoutManager.class.getDeclaredMethod("LLIIIIIIIIIIIIIIIILF");
            layoutMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        try {
            // Reflective call with false; any failure here is ignored and construction continues.
            RecyclerLayoutManager.class.getDeclaredMethod("LJLI", boolean.class).invoke(this, Boolean.FALSE);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {}
        // horizontalHelper always measures the horizontal axis, whatever the current orientation
        // is.
        orientationHelper = LayoutOrientationHelper.create(this, 1);
        horizontalHelper = LayoutOrientationHelper.create(this, 0);
        // Captured from the superclass implementations; the LFF and LF overrides then return these
        // fixed values.
        supportsPredictive = super.LFF();
        supportsTransitions = super.LF();
        DefaultHelperManager manager = new DefaultHelperManager();
        LinkedList list = new LinkedList<>();
        // Helpers held by an earlier helperManager are copied over, and the new
        // DefaultHelperManager receives them only when the list is non-empty.
        LayoutHelperManager previous = helperManager;
        if (previous != null) {
            for (Object o : ((DefaultHelperManager) previous).helpers) {
                list.add(o);
            }
        }
        helperManager = manager;
        if (!list.isEmpty()) {
            helperManager.setHelpers(list);
        }
        requestLayout();
    }

    /**
     * Scans children from index paramInt1 toward paramInt2 (exclusive), stepping +1 or -1. It
     * returns the first child whose adapter position is in [0, paramInt3), that is not removed and
     * that lies at least partly inside the padded area. Failing that, it returns the first valid
     * child found outside the area, then the first removed one, and otherwise null. Example:
     * children at positions 4, 5, 6, where 4 is removed and 5 is above the top edge, scanned from
     * index 0, return 6; if 6 were also off screen, 5 is returned.
     */
    public final View findReferenceChild(int paramInt1, int paramInt2, int paramInt3) {
        ensureLayoutState();
        View view2 = null;
        View view1 = null;
        int j = orientationHelper.getStartAfterPadding();
        int k = orientationHelper.getEndAfterPadding();
        int i;
        if (paramInt2 > paramInt1) {
            i = 1;
        } else {
            i = -1;
        }
        while (paramInt1 != paramInt2) {
            View view3 = getChildAt(paramInt1);
            if (view3 == null) {
                paramInt1 += i;
            } else {
                int m = getPosition(view3);
                if ((m < 0) || (m >= paramInt3)) {
                    paramInt1 += i;
                } else {
                    if (((ItemLayoutParams) (view3.getLayoutParams())).isItemRemoved()) {
                        if (view1 == null) {
                            view1 = view3;
                        }
                    } else {
                        // A child counts as outside when its start is at or past the padded end,
                        // or its end is before the padded start. An end exactly on the padded
                        // start still counts as inside.
                        if ((orientationHelper.getDecoratedStart(view3) >= k) || (orientationHelper.getDecoratedEnd(view3) < j)) {
                            if (view2 == null) {
                                view2 = view3;
                            }
                        } else {
                            return view3;
                        }
                    }
                    paramInt1 += i;
                }
            }
        }
        if (view2 == null) {
            return view1;
        } else {
            return view2;
        }
    }

    /**
     * Rebuilds the children around an anchor. It resolves the anchor position and coordinate, lets
     * helpers move it, scraps all children, fills from the anchor toward the start and toward the
     * end, and closes gaps at either edge. For predictive animations it also lays out extra views
     * for scrapped items. The finally block closes the layout level even if layout throws.
     */
    @Override
    public final void onLayoutChildren(ViewRecycler paramRecycler, RecyclerState paramState) {
        notifyLayoutStart(paramRecycler, paramState);
        try {
            boolean bool = false;
            // A saved anchor wins over a scroll requested before the restore; scrollToPosition
            // sets AnchorPosition to -1 so a later explicit scroll is kept.
            if (pendingSavedState != null) {
                if (pendingSavedState.getInt("AnchorPosition") >= 0) {
                    pendingScrollPosition = pendingSavedState.getInt("AnchorPosition");
                }
            }
            int i;
            ensureLayoutState();
            // Views are not recycled during the initial fills; scrollByAmount turns recycling back
            // on for its own fills.
            layoutState.recycle = false;
            if (this.mOrientation != 1) {
                if (isLayoutRTL()) {
                    reverseLayout = !mReverseLayout;
                } else {
                    reverseLayout = mReverseLayout;
                }
            } else {
                reverseLayout = mReverseLayout;
            }
            LayoutAnchorInfo anchorInfo = this.anchorInfo;
            anchorInfo.position = -1;
            anchorInfo.coordinate = Integer.MIN_VALUE;
            // The default direction is from the end when exactly one of reverseLayout and
            // mStackFromEnd is set.
            anchorInfo.layoutFromEnd = (reverseLayout ^ mStackFromEnd);
            // Every break out of this block leaves anchorInfo fully set. Falling out of it means
            // the anchor is taken from the focused child, a reference child or the default edge.
            anchorResolved:
            {
                // Pre-layout passes ignore a pending scroll.
                if (!paramState.isPreLayout && pendingScrollPosition != -1) {
                    if (pendingScrollPosition >= 0 && pendingScrollPosition < paramState.getItemCount()) {
                        anchorInfo.position = pendingScrollPosition;
                        if (pendingSavedState != null) {
                            if (pendingSavedState.getInt("AnchorPosition") >= 0) {
                                // The restored coordinate is the stored distance from the padded
                                // edge; for example, AnchorOffset 100 with start padding 20 gives
                                // coordinate 120 when laying out from the start.
                                anchorInfo.layoutFromEnd = pendingSavedState.getBoolean("AnchorLayoutFromEnd");
                                if (anchorInfo.layoutFromEnd) {
                                    anchorInfo.coordinate = (orientationHelper.getEndAfterPadding() - pendingSavedState.getInt("AnchorOffset"));
                                } else {
                                    anchorInfo.coordinate = (orientationHelper.getStartAfterPadding() + pendingSavedState.getInt("AnchorOffset"));
                                }
                                break anchorResolved;
                            }
                        }
                        // With scrollToPositionWithOffset, the offset is measured from the padded
                        // start, or from the padded end when reversed.
                        if (pendingScrollOffset != Integer.MIN_VALUE) {
                            anchorInfo.layoutFromEnd = reverseLayout;
                            if (reverseLayout) {
                                anchorInfo.coordinate = (orientationHelper.getEndAfterPadding() - pendingScrollOffset);
                            } else {
                                anchorInfo.coordinate = (orientationHelper.getStartAfterPadding() + pendingScrollOffset);
                            }
                            break anchorResolved;
                        }
                        View view = findViewByPosition(pendingScrollPosition);
                        if (view != null) {
                            // The target is already on screen. An item larger than the viewport
                            // snaps to the default edge; one cut off at the start aligns to the
                            // start; one cut off at the end aligns to the end; a fully visible one
                            // keeps its current edge.
                            if (orientationHelper.getDecoratedMeasurement(view) > orientationHelper.getTotalSpace()) {
                                assignDefaultAnchor(anchorInfo);
                            } else if (orientationHelper.getDecoratedStart(view) - orientationHelper.getStartAfterPadding() < 0) {
                                anchorInfo.coordinate = orientationHelper.getStartAfterPadding();
                                anchorInfo.layoutFromEnd = false;
                            } else if (orientationHelper.getEndAfterPadding() - orientationHelper.getDecoratedEnd(view) < 0) {
                                anchorInfo.coordinate = orientationHelper.getEndAfterPadding();
                                anchorInfo.layoutFromEnd = true;
                            } else {
                                int j;
                                if (anchorInfo.layoutFromEnd) {
                                    // When laying out from the end, the coordinate also shifts by
                                    // the change in total space since the last layout: 1000 then
                                    // 1200 adds 200. A lastTotalSpace of Integer.MIN_VALUE means
                                    // no earlier layout, so nothing is added.
                                    j = orientationHelper.getDecoratedEnd(view) + (Integer.MIN_VALUE == orientationHelper.lastTotalSpace ? 0 : orientationHelper.getTotalSpace() - orientationHelper.lastTotalSpace);
                                } else {
                                    j = orientationHelper.getDecoratedStart(view);
                                }
                                anchorInfo.coordinate = j;
                            }
                            break anchorResolved;
                        }
                        // The target is not on screen; with no children it is anchored at the
                        // default edge.
                        if (getChildCount() <= 0) {
                            assignDefaultAnchor(anchorInfo);
                            break anchorResolved;
                        }
                        View child = getChildAt(0);
                        if (child != null) {
                            i = getPosition(child);
                            // Compares the target with the first child's position. When not
                            // reversed, a target at or after that position gives layoutFromEnd
                            // true: with the first child at 10, target 25 is anchored at the
                            // padded end, while target 3 is anchored at the padded start.
                            if (pendingScrollPosition < i == reverseLayout) {
                                bool = true;
                            }
                            anchorInfo.layoutFromEnd = bool;
                            assignDefaultAnchor(anchorInfo);
                            break anchorResolved;
                        }
                    } else {
                        // An out-of-range pending position is dropped, and the anchor is chosen as
                        // if no scroll had been requested.
                        pendingScrollPosition = -1;
                        pendingScrollOffset = Integer.MIN_VALUE;
                    }
                }
                if (getChildCount() != 0) {
                    final View view = getFocusedChild();
                    ItemLayoutParams params;
                    // A focused child still bound to a valid, non-removed position becomes the
                    // anchor, so focus stays where it is.
                    if ((view != null) && (!(params = (ItemLayoutParams) view.getLayoutParams()).isItemRemoved()) && (params.getViewLayoutPosition() >= 0) && (params.getViewLayoutPosition() < paramState.getItemCount())) {
                        assignAnchorFromView(view, anchorInfo);
                    } else if (lastReverseLayout == this.mStackFromEnd) {
                        View downChild;
                        // The reference child is searched from whichever child index holds the
                        // edge that layout starts from: the end edge when layoutFromEnd, otherwise
                        // the start edge.
                        if (anchorInfo.layoutFromEnd) {
                            if (reverseLayout) {
                                downChild = findReferenceChild(0, getChildCount(), paramState.getItemCount());
                            } else {
                                downChild = findReferenceChild(getChildCount() - 1, -1, paramState.getItemCount());
                            }
                        } else {
                            if (reverseLayout) {
                                downChild = findReferenceChild(getChildCount() - 1, -1, paramState.getItemCount());
                            } else {
                                downChild = findReferenceChild(0, getChildCount(), paramState.getItemCount());
                            }
                        }
                        if (downChild != null) {
                            assignAnchorFromView(downChild, anchorInfo);
                            if (!paramState.isPreLayout) {
                                if (supportsPredictiveItemAnimations()) {
                                    // A reference child lying entirely outside the padded area
                                    // keeps its position, but its coordinate is moved to the
                                    // padded edge that layout starts from.
                                    if ((orientationHelper.getDecoratedStart(downChild) >= orientationHelper.getEndAfterPadding()) || (orientationHelper.getDecoratedEnd(downChild) < orientationHelper.getStartAfterPadding())) {
                                        if (anchorInfo.layoutFromEnd) {
                                            anchorInfo.coordinate = orientationHelper.getEndAfterPadding();
                                        } else {
                                            anchorInfo.coordinate = orientationHelper.getStartAfterPadding();
                                        }
                                    }
                                }
                            }
                        } else {
                            // No usable child was found: anchor the first item, or the last one
                            // with stack-from-end, at the default edge.
                            assignDefaultAnchor(anchorInfo);
                            if (mStackFromEnd) {
                                anchorInfo.position = (paramState.getItemCount() - 1);
                            } else {
                                anchorInfo.position = 0;
                            }
                        }
                    } else {
                        assignDefaultAnchor(anchorInfo);
                        if (mStackFromEnd) {
                            anchorInfo.position = (paramState.getItemCount() - 1);
                        } else {
                            anchorInfo.position = 0;
                        }
                    }
                } else {
                    assignDefaultAnchor(anchorInfo);
                    if (mStackFromEnd) {
                        anchorInfo.position = (paramState.getItemCount() - 1);
                    } else {
                        anchorInfo.position = 0;
                    }
                }
            }
            // The extra space from getExtraLayoutSpace goes to the side where targetPosition lies.
            // When not reversed, a target at or after the anchor puts it at the end (m), and an
            // earlier target puts it at the start (i); anchor 5 with target 20 puts all of it in
            // m.
            int j = getExtraLayoutSpace(paramState);
            int m;
            if (paramState.targetPosition < anchorInfo.position == reverseLayout) {
                m = j;
                i = 0;
            } else {
                i = j;
                m = 0;
            }
            // From here on, i and m are the space to fill beyond the anchor at the start and end,
            // each including that side's padding.
            i += orientationHelper.getStartAfterPadding();
            m += orientationHelper.getEndPadding();
            // In pre-layout with a pending offset scroll, the gap between the requested offset and
            // the target view's current offset is added as extra space on the side it must grow
            // toward. For example, offset 100 with the view now 40 past the padded start gives k =
            // 60, added at the start; a negative k is added at the end.
            if (paramState.isPreLayout) {
                if ((pendingScrollPosition != -1) && (pendingScrollOffset != Integer.MIN_VALUE)) {
                    final View localView = findViewByPosition(pendingScrollPosition);
                    if (localView != null) {
                        int k;
                        if (reverseLayout) {
                            k = orientationHelper.getEndAfterPadding() - orientationHelper.getDecoratedEnd(localView) - pendingScrollOffset;
                        } else {
                            k = pendingScrollOffset - (orientationHelper.getDecoratedStart(localView) - orientationHelper.getStartAfterPadding());
                        }
                        if (k > 0) {
                            i += k;
                        } else {
                            m -= k;
                        }
                    }
                }
            }
            anchorInfo = this.anchorInfo;
            // Let the helper at the anchor position adjust the anchor until the position settles
            boolean anchorChanged;
            do {
                updateInfo.position = anchorInfo.position;
                updateInfo.coordinate = anchorInfo.coordinate;
                updateInfo.layoutFromEnd = anchorInfo.layoutFromEnd;
                final LayoutHelper helper = helperManager.getHelper(updateInfo.position);
                if (helper != null) {
                    helper.adjustAnchor(updateInfo, this);
                }
                if (updateInfo.position == anchorInfo.position) {
                    anchorChanged = false;
                } else {
                    anchorChanged = true;
                    anchorInfo.position = updateInfo.position;
                }
                // The helper's coordinate is taken even when it keeps the position, and the loop
                // only repeats when the position changes.
                anchorInfo.coordinate = updateInfo.coordinate;
            } while (anchorChanged);
            // Once the anchor settles, every helper is told the final anchor, including helpers
            // that do not cover it.
            for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
                helper.onAnchorResolved(updateInfo);
            }
            // All current children are scrapped so fillLayout can rebind them at the new
            // positions.
            detachAndScrapAttachedViews(paramRecycler);
            layoutState.isPreLayout = paramState.isPreLayout;
            anchorInfo = this.anchorInfo;
            // With layoutFromEnd, the anchor item and the items before it are filled toward the
            // start first. Any space left over when items run out (available > 0) is added to the
            // end fill as extra.
            if (anchorInfo.layoutFromEnd) {
                updateLayoutStateForStart(anchorInfo.position, anchorInfo.coordinate);
                layoutState.extra = i;
                fillLayout(paramRecycler, layoutState, paramState, false);
                int i1 = layoutState.offset;
                j = layoutState.available;
                if (j > 0) {
                    m += j;
                }
                final LayoutAnchorInfo endAnchor = this.anchorInfo;
                updateLayoutStateForEnd(endAnchor.position, endAnchor.coordinate);
                layoutState.extra = m;
                // The end fill starts one item past the anchor, because the first pass already
                // laid out the anchor item.
                layoutState.currentPosition += layoutState.itemDirection;
                fillLayout(paramRecycler, layoutState, paramState, false);
                j = layoutState.offset;
                // i and m now hold the outer start and end offsets of the laid-out content.
                i = i1;
                m = j;
            } else {
                // Mirror of the branch above: fill toward the end first, then pass any leftover
                // space to the start fill as extra.
                updateLayoutStateForEnd(anchorInfo.position, anchorInfo.coordinate);
                layoutState.extra = m;
                fillLayout(paramRecycler, layoutState, paramState, false);
                m = layoutState.offset;
                if (layoutState.available > 0) {
                    i += layoutState.available;
                }
                final LayoutAnchorInfo startAnchor = this.anchorInfo;
                updateLayoutStateForStart(startAnchor.position, startAnchor.coordinate);
                layoutState.extra = i;
                // The start fill starts one item before the anchor, because the end pass already
                // placed the anchor item.
                layoutState.currentPosition += layoutState.itemDirection;
                fillLayout(paramRecycler, layoutState, paramState, false);
                i = layoutState.offset;
            }
            int n;
            // Gaps are closed first at the edge layout started from, with children allowed to be
            // offset directly (true). The opposite edge is then closed by scrolling only (false).
            // Each step moves i and m by the same amount, since all children shift together.
            if (getChildCount() > 0) {
                if (reverseLayout ^ mStackFromEnd) {
                    j = fixLayoutEndGap(m, paramRecycler, paramState, true);
                    m += j;
                    i += j;
                    n = fixLayoutStartGap(i, paramRecycler, paramState, false);
                    i += n;
                    m += n;
                } else {
                    j = fixLayoutStartGap(i, paramRecycler, paramState, true);
                    m += j;
                    i += j;
                    n = fixLayoutEndGap(
                            m,
                            paramRecycler,
                            paramState,
                            false);
                    m += n;
                    i += n;
                }
            }
            // Predictive pass: scrapped items are measured and split by whether they sit before
            // the first child's position (start side, i2) or after it (end side, n). That much
            // extra space is then filled on each side with available 0, so only the extra is used;
            // two 100-pixel scraps before the first child give i2 = 200.
            boolean canPredict = paramState.willRunPredictiveAnimations && getChildCount() != 0 && !paramState.isPreLayout && supportsPredictiveItemAnimations();
            if (canPredict) {
                final List<ItemViewHolder> scrapList = paramRecycler.attachedScrap;
                final int scrapSize = scrapList.size();
                final View view = getChildAt(0);
                if (view != null) {
                    int position = getPosition(view);
                    n = 0;
                    int i2 = 0;
                    for (j = 0; j < scrapSize; j++) {
                        final ItemViewHolder item = scrapList.get(j);
                        if (item.getLayoutPosition() < position != reverseLayout) {
                            i2 += orientationHelper.getDecoratedMeasurement(item.itemView);
                        } else {
                            n += orientationHelper.getDecoratedMeasurement(item.itemView);
                        }
                    }
                    // scrapList is set only for these two fills, so fillLayout counts consumed
                    // space even for chunks marked ignoreConsumed; it is cleared right afterwards.
                    layoutState.scrapList = scrapList;
                    if (i2 > 0) {
                        updateLayoutStateForStart(getPosition(getFirstVisibleChild()), i);
                        layoutState.extra = i2;
                        layoutState.available = 0;
                        FillLayoutState state = layoutState;
                        if (reverseLayout) {
                            j = 1;
                        } else {
                            j = -1;
                        }
                        // currentPosition steps from the visible edge child one more position
                        // toward the start.
                        state.currentPosition += j;
                        fillLayout(paramRecycler, layoutState, paramState, false);
                    }
                    if (n > 0) {
                        updateLayoutStateForEnd(getPosition(getLastVisibleChild()), m);
                        layoutState.extra = n;
                        layoutState.available = 0;
                        FillLayoutState state = layoutState;
                        if (reverseLayout) {
                            j = -1;
                        } else {
                            j = 1;
                        }
                        // Likewise, currentPosition steps one position past the last visible child
                        // toward the end.
                        state.currentPosition += j;
                        fillLayout(paramRecycler, layoutState, paramState, false);
                    }
                    layoutState.scrapList = null;
                }
            }
            // After a real pass the pending scroll is complete, and the current total space is
            // recorded for the next end-anchored coordinate adjustment.
            if (!paramState.isPreLayout) {
                pendingScrollPosition = -1;
                pendingScrollOffset = Integer.MIN_VALUE;
                orientationHelper.lastTotalSpace = orientationHelper.getTotalSpace();
            }
            lastReverseLayout = mStackFromEnd;
            // The restored state is used up by this pass, including a pre-layout pass.
            pendingSavedState = null;
        } finally {
            // Layout passes report Integer.MAX_VALUE as the amount, while scrollByAmount reports
            // the distance it scrolled.
            notifyLayoutEnd(Integer.MAX_VALUE, paramRecycler, paramState);
        }
    }

    @Override
    public final boolean LFF() {
        return supportsPredictive;
    }

    @Override
    public final boolean LF() {
        return supportsTransitions;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int paramInt) {
        int i = 1;
        if (getChildCount() == 0) {
            return null;
        }
        final View child = getChildAt(0);
        if (child == null) {
            return null;
        }
        int j = getPosition(child);
        if ((paramInt < j) != reverseLayout) {
            i = -1;
        }
        if (this.mOrientation == 0) {
            return new PointF(i, 0.0f);
        }
        return new PointF(0.0f, i);
    }

    /**
     * Closes one level opened by notifyLayoutStart. Only the outermost close calls afterLayout on
     * each helper, passing the first and last visible positions and paramInt. An exception from
     * one helper is dropped so the remaining helpers still run, and the depth is clamped at 0.
     */
    public final void notifyLayoutEnd(int paramInt, ViewRecycler paramRecycler, RecyclerState paramState) {
        layoutDepth -= 1;
        if (layoutDepth <= 0) {
            layoutDepth = 0;
            int i = findFirstVisibleItemPosition();
            int j = findLastVisibleItemPosition();
            for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
                try {
                    helper.afterLayout(paramRecycler, paramState, i, j, paramInt, this);
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final boolean checkLayoutParams(ItemLayoutParams paramLayoutParams) {
        return paramLayoutParams instanceof PowerLayoutParams;
    }

    @Override
    public final void detachAndScrapAttachedViews(ViewRecycler paramRecycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            ItemViewHolder childViewHolder;
            if (recyclerView != null) {
                childViewHolder = recyclerView.getChildViewHolder(view);
            } else {
                childViewHolder = null;
            }
            if (childViewHolder instanceof RetainedViewHolder && ((RetainedViewHolder) childViewHolder).isStateRetained()) {
                // Invoke the holder's flag method reflectively through the Helios hook
                try {
                    Method method = ViewHolderMethods.flagsMethod;
                    Object[] args = {0, 6};
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] hookArgs = {childViewHolder, args};
                    ExtraInfo info = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;",
                            "dzBzEgAjS8/YVFkiQFyNY/5YtWRf5Sn8defrWuQXD+mhYCWsgzO2RCbsZl919sqD4QassFE3g7Pbr0L+");
                    // If preInvoke intercepts, the method is not called and postInvoke receives
                    // null and false; otherwise postInvoke receives the real result and true.
                    // Reflection errors are ignored and scrapping continues.
                    if (hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object",
                            info).intercept) {
                        hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, false);
                    } else {
                        hook.postInvoke(method.invoke(childViewHolder, args), 110000, "java/lang/reflect/Method",
                                "invoke", method, hookArgs, info, true);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {}
            }
        }
        super.detachAndScrapAttachedViews(paramRecycler);
    }

    @Override
    public final View findViewByPosition(int paramInt) {
        View view = super.findViewByPosition(paramInt);
        if (view != null && getPosition(view) == paramInt) {
            return view;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == paramInt) {
                return child;
            }
        }
        return null;
    }

    @Override
    public final ItemLayoutParams generateDefaultLayoutParams() {
        return new PowerLayoutParams();
    }

    @Override
    public final ItemLayoutParams generateLayoutParams(Context paramContext, AttributeSet paramAttributeSet) {
        return new AttributeLayoutParams(paramContext, paramAttributeSet);
    }

    @Override
    public final ItemLayoutParams generateLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        if ((paramLayoutParams instanceof PowerLayoutParams)) {
            return new PowerLayoutParams((PowerLayoutParams) paramLayoutParams);
        }
        if ((paramLayoutParams instanceof ItemLayoutParams)) {
            return new PowerLayoutParams((ItemLayoutParams) paramLayoutParams);
        }
        if ((paramLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return new PowerLayoutParams((ViewGroup.MarginLayoutParams) paramLayoutParams);
        }
        return new PowerLayoutParams(paramLayoutParams);
    }

    /**
     * Shrinks a measure spec by two margins. Only AT_MOST (whose mode value equals
     * Integer.MIN_VALUE) and EXACTLY are shrunk; UNSPECIFIED specs and zero margins return spec
     * unchanged. The size never goes below 0: EXACTLY 1080 with margins 20 and 30 becomes EXACTLY
     * 1030, and EXACTLY 40 with the same margins becomes EXACTLY 0.
     */
    public final int adjustMeasureSpec(int spec, int firstMargin, int secondMargin) {
        if (firstMargin == 0 && secondMargin == 0) {
            return spec;
        }
        final int mode = View.MeasureSpec.getMode(spec);
        if (mode != Integer.MIN_VALUE && mode != View.MeasureSpec.EXACTLY) {
            return spec;
        }
        final int deltaMax = View.MeasureSpec.getSize(spec) - firstMargin - secondMargin;
        return View.MeasureSpec.makeMeasureSpec(deltaMax >= 0 ? deltaMax : 0, mode);
    }

    @Override
    public final void LILII(View child, int widthSpec, int heightSpec) {
        final Rect insetsRect = tempRect;
        LD(insetsRect, child);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int i = widthSpec;
        int j = heightSpec;
        if (mOrientation == 1) {
            i = adjustMeasureSpec(widthSpec, insetsRect.left + params.leftMargin,
                    insetsRect.right + params.rightMargin);
        }
        if (mOrientation == 0) {
            j = adjustMeasureSpec(heightSpec, insetsRect.top, insetsRect.bottom);
        }
        child.measure(i, j);
    }

    @Override
    public final void LILIIL(int fromIndex, int itemCount) {
        super.LILIIL(fromIndex, itemCount);
    }

    @Override
    public final void LILIILZ(int paramInt) {
        super.LILIILZ(paramInt);
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            helper.onOffsetChildrenHorizontal(paramInt, this);
        }
    }

    @Override
    public final void LILJ(int paramInt) {
        super.LILJ(paramInt);
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            helper.onOffsetChildrenVertical(paramInt, this);
        }
    }

    @Override
    public final void LILJIZ(RecyclerComponent paramComponent) {}

    @Override
    public final void onDetachedFromWindow(RecyclerView paramRecyclerView) {
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            helper.onDetached(this);
        }
        this.recyclerView = null;
    }

    @Override
    public final void onAttachedToWindow(RecyclerView paramRecyclerView) {
        recyclerView = paramRecyclerView;
    }

    @Override
    public final View onFocusSearchFailed(View paramView, int paramInt, ViewRecycler paramRecycler, RecyclerState paramState) {
        if (this.mOrientation != 1) {
            if (isLayoutRTL()) {
                reverseLayout = !mReverseLayout;
            } else {
                reverseLayout = mReverseLayout;
            }
        } else {
            reverseLayout = mReverseLayout;
        }

        if (getChildCount() == 0) {
            return null;
        }
        int direction;
        switch (paramInt) {
            case 1:
                direction = -1;
                break;
            case 2:
                direction = 1;
                break;
            case 17:
                if (this.mOrientation != LinearLayoutManager.HORIZONTAL) {
                    return null;
                }
                direction = -1;
                break;
            case 33:
                if (this.mOrientation != LinearLayoutManager.VERTICAL) {
                    return null;
                }
                direction = -1;
                break;
            case 66:
                if (this.mOrientation != LinearLayoutManager.HORIZONTAL) {
                    return null;
                }
                direction = 1;
                break;
            case 130:
                if (this.mOrientation != LinearLayoutManager.VERTICAL) {
                    return null;
                }
                direction = 1;
                break;
            default:
                return null;
        }
        View view2;
        // The reference child is searched from the edge being extended: moving toward the start
        // when not reversed scans from index 0.
        if (direction == -1) {
            if (reverseLayout) {
                view2 = findReferenceChild(getChildCount() - 1, -1, paramState.getItemCount());
            } else {
                view2 = findReferenceChild(0, getChildCount(), paramState.getItemCount());
            }
        } else {
            if (reverseLayout) {
                view2 = findReferenceChild(0, getChildCount(), paramState.getItemCount());
            } else {
                view2 = findReferenceChild(getChildCount() - 1, -1, paramState.getItemCount());
            }
        }
        if (view2 == null) {
            return null;
        }
        ensureLayoutState();
        // We define the max scroll as one third of the window size to give some room for the next child
        int maxScroll = (int) (orientationHelper.getTotalSpace() * 0.33f);
        updateLayoutState(direction, maxScroll, false, paramState);
        // A MIN_VALUE scrollingOffset keeps fillLayout from recycling, and passing true stops the
        // fill at the first chunk reported focusable. A total space of 1500 gives a maxScroll of
        // 495.
        layoutState.scrollingOffset = Integer.MIN_VALUE;
        layoutState.recycle = false;
        fillLayout(paramRecycler, layoutState, paramState, true);
        final View nextView;
        if (direction == -1) {
            nextView = getFirstVisibleChild();
        } else {
            nextView = getLastVisibleChild();
        }
        // Returns null when no new child reached the edge or the new one cannot take focus.
        if (nextView == view2 || !nextView.isFocusable()) {
            return null;
        }
        return nextView;
    }

    /**
     * Asks the helper covering the view's position for an extra offset, passing the position
     * relative to the helper's range: position 13 in a helper whose range starts at 10 passes 3.
     * Returns 0 when the position is -1 or no helper covers it.
     */
    public final int getChildExtraOffset(View paramView, boolean paramBoolean1, boolean paramBoolean2) {
        int i = getPosition(paramView);
        if (i != -1) {
            LayoutHelper helper = helperManager.getHelper(i);
            if (helper != null) {
                return helper.computeExtraOffset(i - helper.range.lower.intValue(), paramBoolean1, paramBoolean2, this);
            }
        }
        return 0;
    }

    /**
     * Same as getChildExtraOffset, but a null view yields 0.
     */
    public final int getChildOffsetSafe(View paramView, boolean paramBoolean1, boolean paramBoolean2) {
        if (paramView != null) {
            return getChildExtraOffset(paramView, paramBoolean1, paramBoolean2);
        }
        return 0;
    }

    /**
     * Sets only the coordinate, to the padded edge layout starts from; the caller sets the
     * position.
     */
    public final void assignDefaultAnchor(LayoutAnchorInfo paramAnchorInfo) {
        if (paramAnchorInfo.layoutFromEnd) {
            paramAnchorInfo.coordinate = orientationHelper.getEndAfterPadding();
        } else {
            paramAnchorInfo.coordinate = orientationHelper.getStartAfterPadding();
        }
    }

    /**
     * Anchors on the view's decorated edge plus its helper's extra offset. For an end anchor, the
     * change in total space since the last layout is added as well, as in the pending-scroll path.
     * The anchor position is set to the view's adapter position.
     */
    public final void assignAnchorFromView(View paramView, LayoutAnchorInfo paramAnchorInfo) {
        if (paramAnchorInfo.layoutFromEnd) {
            paramAnchorInfo.coordinate = (orientationHelper.getDecoratedEnd(paramView) + getChildExtraOffset(paramView, paramAnchorInfo.layoutFromEnd, true) + (Integer.MIN_VALUE == orientationHelper.lastTotalSpace ? 0 : orientationHelper.getTotalSpace() - orientationHelper.lastTotalSpace));
        } else {
            paramAnchorInfo.coordinate = (orientationHelper.getDecoratedStart(paramView) + getChildExtraOffset(paramView, paramAnchorInfo.layoutFromEnd, true));
        }
        paramAnchorInfo.position = getPosition(paramView);
    }

    @Override
    public final void onItemsAdded(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        LILLLLL();
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            if (helper instanceof CachingLayoutHelper) {
                CachingLayoutHelper cachingHelper = (CachingLayoutHelper) helper;
                Reference reference = cachingHelper.layoutManagerRef;
                if (reference != null && reference.get() != null) {
                    boolean reversed = ((LinearLayoutManager) cachingHelper.layoutManagerRef.get()).mReverseLayout;
                    int first = ((LinearLayoutManager) cachingHelper.layoutManagerRef.get()).findFirstVisibleItemPosition();
                    int last = ((LinearLayoutManager) cachingHelper.layoutManagerRef.get()).findLastVisibleItemPosition();
                    int boundary = reversed ? last : first;
                    int end = paramInt1 + paramInt2;
                    int[] offsets = cachingHelper.offsetCache.values;
                    if (offsets != null && paramInt1 < offsets.length) {
                        Arrays.fill(offsets, paramInt1, offsets.length, Integer.MIN_VALUE);
                    }
                    OffsetCache cache = cachingHelper.offsetCache;
                    int[] values = cache.values;
                    // values is re-read after ensureCapacity(end). Entries from paramInt1 onward
                    // then shift paramInt2 places to the right, and the inserted slots are set to
                    // Integer.MIN_VALUE; inserting 2 at index 3 moves the old entry 3 to index 5.
                    if (values != null && paramInt1 < values.length) {
                        cache.ensureCapacity(end);
                        int[] grown = cache.values;
                        System.arraycopy(grown, paramInt1, grown, end, grown.length - paramInt1 - paramInt2);
                        Arrays.fill(cache.values, paramInt1, end, Integer.MIN_VALUE);
                    }
                    // Posts only if the insertion ends past the first visible position (the last
                    // one when reversed) and starts no later than the last visible position (the
                    // first one when reversed). When not reversed with positions 5 to 12 visible,
                    // inserting 2 at 8 posts; inserting at 20 does not.
                    if (end > boundary) {
                        if (!reversed) {
                            first = last;
                        }
                        if (paramInt1 <= first) {
                            HandlerHook.viewPost(paramRecyclerView, new ViewPostTask(paramRecyclerView));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void LILLLLL() {
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            helper.getClass();
        }
    }

    @Override
    public final void LILLLLLL(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        LILLLLL();
    }

    @Override
    public final void LILLLZ(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        LILLLLL();
    }

    @Override
    public final void LILLZ(RecyclerView paramRecyclerView, int paramInt) {
        LILLLLL();
    }

    @Override
    public final void onMeasure(ViewRecycler paramRecycler, RecyclerState paramState, int widthSpec, int heightSpec) {
        super.onMeasure(paramRecycler, paramState, widthSpec, heightSpec);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable paramParcelable) {
        if (paramParcelable instanceof Bundle) {
            pendingSavedState = (Bundle) paramParcelable;
            requestLayout();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        if (pendingSavedState != null) {
            return new Bundle(pendingSavedState);
        }
        Bundle bundle = new Bundle();
        if (getChildCount() > 0) {
            // lastReverseLayout XOR reverseLayout mirrors the default direction rule
            // onLayoutChildren applies to mStackFromEnd.
            boolean layoutFromEnd = lastReverseLayout ^ reverseLayout;
            bundle.putBoolean("AnchorLayoutFromEnd", layoutFromEnd);
            if (layoutFromEnd) {
                View view = getLastVisibleChild();
                bundle.putInt("AnchorOffset", orientationHelper.getEndAfterPadding() - orientationHelper.getDecoratedEnd(view));
                bundle.putInt("AnchorPosition", getPosition(view));
                return bundle;
            }
            View view = getFirstVisibleChild();
            bundle.putInt("AnchorPosition", getPosition(view));
            bundle.putInt("AnchorOffset", orientationHelper.getDecoratedStart(view) - orientationHelper.getStartAfterPadding());
            return bundle;
        }
        bundle.putInt("AnchorPosition", -1);
        return bundle;
    }

    @Override
    public final void onScrollStateChanged(int paramInt) {
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            helper.onScrollStateChanged(paramInt, first, last);
        }
    }

    /**
     * Lays out items from currentPosition in itemDirection until available plus extra is used up,
     * items run out, a helper lays out nothing, or, when paramBoolean is true, a chunk reports
     * focusable. Each step is handled by the helper that owns the position, or by layoutChunk.
     * Returns the starting available minus the final one, which can exceed the starting value when
     * the last chunk overshoots.
     */
    public final int fillLayout(ViewRecycler paramRecycler, FillLayoutState paramIt, RecyclerState paramState, boolean paramBoolean) {
        int i = paramIt.available;
        // A scrollingOffset other than MIN_VALUE marks a scroll fill: views the scroll pushes out
        // are recycled before the loop and after each chunk. A negative available is folded into
        // scrollingOffset first.
        if (paramIt.scrollingOffset != Integer.MIN_VALUE) {
            if (paramIt.available < 0) {
                paramIt.scrollingOffset += paramIt.available;
            }
            recycleByLayoutState(paramRecycler, paramIt);
        }
        int j = paramIt.available + paramIt.extra;
        ChunkLayoutResult layoutResult = this.layoutResult;
        while (j > 0) {
            int k = paramIt.currentPosition;
            // Positions outside [0, itemCount) end the fill.
            if ((k < 0) || (k >= paramState.getItemCount())) {
                break;
            }
            layoutResult.consumed = 0;
            layoutResult.finished = false;
            layoutResult.ignoreConsumed = false;
            layoutResult.focusable = false;

            final int originalPos = paramIt.currentPosition;

            layoutChildState.layoutState = paramIt;
            // The helper owning this position lays it out; otherwise the default helper does
            LayoutHelper helper = helperManager != null ? helperManager.getHelper(originalPos) : null;
            if (helper == null) {
                helper = layoutChunk;
            }
            helper.layoutViews(paramRecycler, paramState, layoutChildState, layoutResult, this);
            layoutChildState.layoutState = null;
            // A helper that did not advance currentPosition laid out nothing, so marking the
            // result finished stops the loop instead of retrying the same position forever.
            if (paramIt.currentPosition == originalPos) {
                layoutResult.finished = true;
            } else {
                // use this to determine the range of the view
                final int listIndex = paramIt.currentPosition - paramIt.itemDirection;
                // the consumed size, or 0 when the consumed size is ignored
                final int viewReference = layoutResult.ignoreConsumed ? 0 : layoutResult.consumed;
                // The positions handled by this chunk form an inclusive range: originalPos 10,
                // itemDirection 1 and currentPosition 13 give [10, 12], and going backward from 10
                // to 7 gives [8, 10].
                final Integer lower = Math.min(originalPos, listIndex);
                final Integer upper = Math.max(originalPos, listIndex);
                final ValueRange<Integer> range = new ValueRange<>(lower, upper);

                // binary search for an overlapping cached range; an identical entry is kept, another overlapping one is replaced
                int start = 0;
                int end = cachedRanges.size() - 1;
                boolean skipAdd = false;
                while (start <= end) {
                    int mid = (start + end) / 2;
                    final Pair<ValueRange<Integer>, Integer> p = cachedRanges.get(mid);
                    if (p.first == null) {
                        break;
                    }
                    // An entry overlaps when it contains either end of the new range or lies
                    // inside it; otherwise the search moves toward the side where the new range
                    // lies.
                    if (!p.first.contains(range.lower) && !p.first.contains(range.upper)) {
                        final boolean start1 = p.first.lower.compareTo(range.lower) >= 0;
                        final boolean end1 = p.first.upper.compareTo(range.upper) <= 0;
                        if (!start1 || !end1) {
                            if (p.first.lower > range.upper) {
                                end = mid - 1;
                            } else if (p.first.upper < range.lower) {
                                start = mid + 1;
                            }
                            continue;
                        }
                    }
                    if (mid >= 0) {
                        final Pair<ValueRange<Integer>, Integer> ori = cachedRanges.get(mid);
                        // ori.second is an Integer compared with an int, so it is unboxed and
                        // compared by value.
                        if (ori != null && ori.first.equals(range) && ori.second == viewReference) {
                            skipAdd = true;
                        } else {
                            cachedRanges.remove(mid);
                        }
                    }
                    break;
                }

                if (!skipAdd) {
                    // Re-sorting after each insert keeps the binary search above valid.
                    cachedRanges.add(Pair.create(range, viewReference));
                    Collections.sort(cachedRanges, rangeComparator);
                }
            }
            if (layoutResult.finished) {
                break;
            }
            // The offset moves by the consumed size in layoutDirection; a start fill (-1) that
            // consumed 200 moves the offset 200 toward the start.
            paramIt.offset += (paramIt.layoutDirection * layoutResult.consumed);
            // Consumed space counts against available except for chunks marked ignoreConsumed
            // during a pre-layout with no scrap list; those chunks use up none of the space.
            if ((!layoutResult.ignoreConsumed) || (this.layoutState.scrapList != null) || (!paramState.isPreLayout)) {
                paramIt.available -= layoutResult.consumed;
                j -= layoutResult.consumed;
            }
            // During scroll fills, scrollingOffset grows by each chunk, minus any overshoot when
            // available went negative, and recycling runs again.
            if (paramIt.scrollingOffset != Integer.MIN_VALUE) {
                paramIt.scrollingOffset += layoutResult.consumed;
                if (paramIt.available < 0) {
                    paramIt.scrollingOffset += paramIt.available;
                }
                recycleByLayoutState(paramRecycler, paramIt);
            }
            if (paramBoolean) {
                if (layoutResult.focusable) {
                    break;
                }
            }
        }
        return i - paramIt.available;
    }

    /**
     * Closes a gap between the content end paramInt and the padded end by scrolling toward the
     * start. If scrolling falls short and paramBoolean is true, children are offset by the rest
     * directly. Returns the total shift: with padded end 1000 and content end 900, a full scroll
     * gives 100; if only 40 can be scrolled, children are offset by the remaining 60 and 100 is
     * returned.
     */
    public final int fixLayoutEndGap(int paramInt, ViewRecycler paramRecycler, RecyclerState paramState, boolean paramBoolean) {
        int gap = orientationHelper.getEndAfterPadding() - paramInt;
        if (gap > 0) {
            int fixOffset = -scrollByAmount(-gap, paramRecycler, paramState);
            int end = paramInt + fixOffset;
            if (paramBoolean) {
                int remaining = orientationHelper.getEndAfterPadding() - end;
                if (remaining > 0) {
                    orientationHelper.offsetChildren(remaining);
                    return remaining + fixOffset;
                }
            }
            return fixOffset;
        }
        return 0;
    }

    /**
     * Mirror for a gap at the start: the shift is negative, so content starting 50 past the padded
     * start scrolls by 50 and returns -50. With paramBoolean true, any remainder is removed by
     * offsetting children.
     */
    public final int fixLayoutStartGap(int paramInt, ViewRecycler paramRecycler, RecyclerState paramState, boolean paramBoolean) {
        int gap = paramInt - orientationHelper.getStartAfterPadding();
        if (gap > 0) {
            int fixOffset = -scrollByAmount(gap, paramRecycler, paramState);
            int start = paramInt + fixOffset;
            if (paramBoolean) {
                int remaining = start - orientationHelper.getStartAfterPadding();
                if (remaining > 0) {
                    orientationHelper.offsetChildren(-remaining);
                    fixOffset -= remaining;
                }
            }
            return fixOffset;
        }
        return 0;
    }

    /**
     * Opens one layout level. Only the outermost level calls beforeLayout, walking orderedHelpers
     * rather than helpers, so the nested scrollByAmount calls from onLayoutChildren's gap closing
     * do not notify helpers again.
     */
    public final void notifyLayoutStart(ViewRecycler paramRecycler, RecyclerState paramState) {
        if (layoutDepth == 0) {
            for (LayoutHelper helper : ((DefaultHelperManager) helperManager).orderedHelpers) {
                helper.beforeLayout(paramRecycler, paramState, this);
            }
        }
        layoutDepth += 1;
    }

    /**
     * Scrolls by up to paramInt in the direction of its sign and returns the distance actually
     * moved; it returns 0 with no children or a zero request. New views are filled into the
     * exposed space before all children shift. A request of 300 toward the end, with the last
     * child already 120 past the end and 100 more filled, moves and returns 220.
     */
    public final int scrollByAmount(int paramInt, ViewRecycler recycler, RecyclerState paramState) {
        notifyLayoutStart(recycler, paramState);
        int i = 0;
        try {
            if ((getChildCount() != 0) && (paramInt != 0)) {
                // Recycling is turned on so the fill removes views that scroll out.
                layoutState.recycle = true;
                ensureLayoutState();
                int k = 1;
                if (paramInt <= 0) {
                    k = -1;
                }
                int i2 = Math.abs(paramInt);
                updateLayoutState(k, i2, true, paramState);

                int m = this.layoutState.scrollingOffset;
                int i1 = m + fillLayout(recycler, layoutState, paramState, false);
                // A negative total means nothing could be scrolled, so the result stays 0.
                if (i1 >= 0) {
                    if (i2 > i1) {
                        paramInt = k * i1;
                    }
                    orientationHelper.offsetChildren(-paramInt);
                    i = paramInt;
                }
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            // Errors still close the layout level before they propagate, which keeps layoutDepth
            // balanced.
            notifyLayoutEnd(0, recycler, paramState);
            throw e;
        }
        notifyLayoutEnd(i, recycler, paramState);
        return i;
    }

    /**
     * Recycles children pushed past the far edge, with scrollingOffset as the limit. Filling
     * toward the start removes trailing children whose start is at or beyond getEnd() minus
     * scrollingOffset; filling toward the end removes leading children whose end is at or before
     * scrollingOffset. Nothing happens when recycle is off or scrollingOffset is negative.
     */
    public final void recycleByLayoutState(ViewRecycler paramRecycler, FillLayoutState layoutState) {
        if (!layoutState.recycle) {
            return;
        }
        View view;
        if (layoutState.layoutDirection == -1) {
            int i = layoutState.scrollingOffset;
            int j = getChildCount();
            if (i >= 0) {
                int k = this.orientationHelper.getEnd() - i;
                if (reverseLayout) {
                    for (int m = 0; m < j; m++) {
                        view = getChildAt(m);
                        if (this.orientationHelper.getDecoratedStart(view) < k) {
                            moveViewRangeWrapper(paramRecycler, 0, m);
                            return;
                        }
                    }
                    return;
                }
                int last = j - 1;
                // Scans back from the last index to the first child that still starts before the
                // limit, and recycles every child after it.
                for (int m = last; m >= 0; m--) {
                    view = getChildAt(m);
                    if (this.orientationHelper.getDecoratedStart(view) < k) {
                        moveViewRangeWrapper(paramRecycler, last, m);
                        return;
                    }
                }
            }
        } else {
            int j = layoutState.scrollingOffset;
            if (j >= 0) {
                int k = getChildCount();
                if (reverseLayout) {
                    int last = k - 1;
                    for (int m = last; m >= 0; m--) {
                        view = getChildAt(m);
                        if (this.orientationHelper.getDecoratedEnd(view) > j) {
                            moveViewRangeWrapper(paramRecycler, last, m);
                            return;
                        }
                    }
                } else {
                    // With scrollingOffset 150 and child ends 100, 200, 300 in index order, index
                    // 1 is the first child ending past 150, so index 0 is recycled.
                    for (int m = 0; m < k; m++) {
                        view = getChildAt(m);
                        if (this.orientationHelper.getDecoratedEnd(view) > j) {
                            moveViewRangeWrapper(paramRecycler, 0, m);
                            return;
                        }
                    }
                }
            }
        }
    }

    public final View getLastVisibleChild() {
        // Child order runs the other way when reverseLayout is set, so index 0 then holds the last
        // visible item.
        return getChildAt(reverseLayout ? 0 : getChildCount() - 1);
    }

    public final View getFirstVisibleChild() {
        return getChildAt(reverseLayout ? getChildCount() - 1 : 0);
    }

    /**
     * Builds a child measure spec from the available size and the requested dimension; mode 0 is
     * UNSPECIFIED. If the axis cannot scroll, MATCH_PARENT (-1) gives EXACTLY size, WRAP_CONTENT
     * (-2) gives AT_MOST size, other negative values give UNSPECIFIED 0, and sizes of 0 or more
     * are exact. If it can scroll, only sizes of 0 or more are exact. A negative size counts as 0,
     * and size 1080 with WRAP_CONTENT and no scrolling gives AT_MOST 1080.
     */
    public final int makeChildMeasureSpec(int size, int childDimension, boolean canScroll) {
        int mode = 0;
        int max = Math.max(0, size);
        if (!canScroll) {
            if (childDimension < 0) {
                if (childDimension == -1) {
                    mode = View.MeasureSpec.EXACTLY;
                    childDimension = max;
                } else if (childDimension != -2) {
                    childDimension = 0;
                } else {
                    mode = View.MeasureSpec.AT_MOST;
                    childDimension = max;
                }
            } else {
                mode = View.MeasureSpec.EXACTLY;
            }
        } else if (childDimension >= 0) {
            mode = View.MeasureSpec.EXACTLY;
        } else {
            childDimension = 0;
        }
        return View.MeasureSpec.makeMeasureSpec(childDimension, mode);
    }

    /**
     * Recycles the children between two indices, first calling onItemRecycled on the covering
     * helper (true for a forward range, false for a backward one). Equal indices do nothing, and
     * nothing is removed if either boundary child is missing.
     */
    public final void moveViewRangeWrapper(ViewRecycler recycler, int from, int to) {
        if (from == to) {
            return;
        }
        if (to > from) {
            final View firstView = getChildAt(to - 1);
            final View lastView = getChildAt(from);
            if (firstView != null && lastView != null) {
                final int firstViewPos = getPosition(lastView);
                final int lastViewPos = getPosition(firstView);
            } else {
                return;
            }
            // Forward range [from, to): index from is removed to minus from times, because each
            // removal shifts the next child down into that index.
            for (int i = from; i < to; i++) {
                final View view = getChildAt(from);
                if (view != null) {
                    final int position = getPosition(view);
                    // A child with position -1 is recycled without notifying any helper.
                    if (position != -1) {
                        final LayoutHelper helper = helperManager.getHelper(position);
                        if (helper != null) {
                            helper.onItemRecycled(position, this, true);
                        }
                        removeAndRecycleViewAt(from, recycler);
                    } else {
                        removeAndRecycleViewAt(from, recycler);
                    }
                }
            }
        } else {
            final View firstView = getChildAt(from);
            final View lastView = getChildAt(to + 1);
            if (firstView != null && lastView != null) {
                final int firstViewPos = getPosition(lastView);
                final int lastViewPos = getPosition(firstView);
            } else {
                return;
            }
            // Backward range (to, from]: removing from the highest index down leaves the lower
            // indices unchanged, so from 5 to 2 removes 5, 4 and 3.
            for (int i = from; i > to; i--) {
                final View view = getChildAt(i);
                if (view != null) {
                    final int position = getPosition(view);
                    if (position != -1) {
                        final LayoutHelper helper = helperManager.getHelper(position);
                        if (helper != null) {
                            helper.onItemRecycled(position, this, false);
                        }
                        removeAndRecycleViewAt(i, recycler);
                    } else {
                        removeAndRecycleViewAt(i, recycler);
                    }
                }
            }
        }
    }

    @Override
    public final int scrollHorizontallyBy(int paramInt, ViewRecycler paramRecycler, RecyclerState paramState) {
        // A vertical manager does not scroll horizontally, so 0 is consumed.
        if (mOrientation == 1) {
            return 0;
        }
        return scrollByAmount(paramInt, paramRecycler, paramState);
    }

    @Override
    public final int scrollVerticallyBy(int paramInt, ViewRecycler paramRecycler, RecyclerState paramState) {
        // A horizontal manager does not scroll vertically, so 0 is consumed.
        if (mOrientation == 0) {
            return 0;
        }
        return scrollByAmount(paramInt, paramRecycler, paramState);
    }

    @Override
    public final void scrollToPosition(int paramInt) {
        // The offset is cleared so onLayoutChildren places the target by its on-screen rules, and
        // any pending saved anchor is voided so it cannot override this scroll.
        pendingScrollPosition = paramInt;
        pendingScrollOffset = Integer.MIN_VALUE;
        if (pendingSavedState != null) {
            pendingSavedState.putInt("AnchorPosition", -1);
        }
        requestLayout();
    }

    @Override
    public final void scrollToPositionWithOffset(int paramInt1, int paramInt2) {
        pendingScrollPosition = paramInt1;
        // paramInt2 is measured from the padded start, or from the padded end when reversed.
        pendingScrollOffset = paramInt2;
        if (pendingSavedState != null) {
            pendingSavedState.putInt("AnchorPosition", -1);
        }
        requestLayout();
    }

    @Override
    public final void setOrientation(int paramInt) {
        // The orientation helper is rebuilt before the superclass records the new orientation.
        orientationHelper = LayoutOrientationHelper.create(this, paramInt);
        super.setOrientation(paramInt);
    }

    @Override
    public final void setReverseLayout(boolean reverseLayout) {
        // Only normal order is supported: true throws, and the superclass always receives false.
        if (reverseLayout) {
            throw new UnsupportedOperationException("");
        }
        super.setReverseLayout(false);
    }

    @Override
    public final void LLILLLLL(boolean enabled) {
        // Likewise, only false is accepted and passed on.
        if (enabled) {
            throw new UnsupportedOperationException("");
        }
        super.LLILLLLL(false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // True only while no restored state is pending.
        return !(pendingSavedState instanceof Object);
    }

    @Override
    public final void assertNotInLayoutOrScroll(String message) {
        // The check is skipped while restored state is pending.
        if (pendingSavedState == null) {
            super.assertNotInLayoutOrScroll(message);
        }
    }

    @Override
    public final int findFirstVisibleItemPosition() {
        // Layout state is made ready before the superclass query runs.
        ensureLayoutState();
        return super.findFirstVisibleItemPosition();
    }

    @Override
    public final int findLastVisibleItemPosition() {
        ensureLayoutState();
        try {
            return super.findLastVisibleItemPosition();
        } catch (Exception e) {
            // Child state is read before the exception is rethrown
            LIILLLL();
            getChildCount();
            Objects.toString(getChildAt(getChildCount() - 1));
            recyclerView.getChildCount();
            Objects.toString(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            throw e;
        }
    }

    /**
     * Lazily creates the shared fill state and the orientation helper, then calls layoutMethod on
     * this through HeliosApiHook on every call. When the hook intercepts, the method is not called
     * and postInvoke receives null and false; reflection errors are ignored.
     */
    public final void ensureLayoutState() {
        if (layoutState == null) {
            layoutState = new FillLayoutState();
        }
        if (orientationHelper == null) {
            orientationHelper = LayoutOrientationHelper.create(this, mOrientation);
        }
        try {
            Method method = layoutMethod;
            Object[] args = emptyArgs;
            HeliosApiHook hook = new HeliosApiHook();
            Object[] hookArgs = {this, args};
            ExtraInfo info = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;",
                    "dzBzEgAjS8/YVFkiQFyNY/5YtWRf5Sn8defrWuQXD+mhYCW6mCi/RADqdE0p7MKfqtVvX/VpwOlvXA==");
            if (hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", info).intercept) {
                hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, false);
                return;
            }
            hook.postInvoke(method.invoke(this, args), 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info,
                    true);
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }

    /**
     * Replaces the helper list, giving helpers contiguous ranges of adapter positions in list
     * order. Helpers present in both the old and new lists are left alone, while helpers only in
     * the old list get onDetached. Each CachingLayoutHelper gets a weak reference to this manager,
     * and the method ends by requesting a layout.
     */
    public final void setHelpers(List<LayoutHelper> list) {
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            detachedHelpers.put(System.identityHashCode(helper), helper);
        }
        if (list != null) {
            int start = 0;
            for (LayoutHelper helper : list) {
                if (helper instanceof ExtendedLayoutHelper) {
                    helper.getClass();
                }
                if (helper instanceof CachingLayoutHelper) {
                    CachingLayoutHelper cachingHelper = (CachingLayoutHelper) helper;
                    Reference reference = cachingHelper.layoutManagerRef;
                    // A reference that already points at this manager is kept; otherwise a new
                    // WeakReference replaces it.
                    if (reference == null || reference.get() != this) {
                        cachingHelper.layoutManagerRef = new WeakReference<>(this);
                    }
                }
                // Each helper covers the next getItemCount() adapter positions
                if (helper.getItemCount() > 0) {
                    // Item counts 3, 0 and 5 give the ranges [0, 2], [-1, -1] and [3, 7]; a helper
                    // with no items takes no positions.
                    helper.setRange(start, helper.getItemCount() + start - 1);
                } else {
                    helper.setRange(-1, -1);
                }
                start += helper.getItemCount();
            }
        }
        helperManager.setHelpers(list);
        for (LayoutHelper helper : ((DefaultHelperManager) helperManager).helpers) {
            attachedHelpers.put(System.identityHashCode(helper), helper);
        }
        // Helpers present before and after the update are neither attached nor detached
        Iterator<Map.Entry<Integer, LayoutHelper>> iterator = detachedHelpers.entrySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next().getKey();
            if (attachedHelpers.containsKey(key)) {
                attachedHelpers.remove(key);
                iterator.remove();
            }
        }
        for (LayoutHelper helper : detachedHelpers.values()) {
            helper.onDetached(this);
        }
        if (detachedHelpers.isEmpty()) {
            attachedHelpers.isEmpty();
        }
        // Both maps are emptied so the next call starts with no leftover entries.
        detachedHelpers.clear();
        attachedHelpers.clear();
        requestLayout();
    }

    /**
     * Primes layoutState for a scroll or focus fill of paramInt2 pixels in direction paramInt1 (1
     * toward the end, otherwise toward the start). The fill starts one item past the visible edge
     * child, at its decorated edge plus its helper offset. scrollingOffset is how far that child
     * already extends past the padded edge; with paramBoolean it is subtracted from available, so
     * 300 requested with the last child ending at 1120 and padded end 1000 gives scrollingOffset
     * 120 and available 180.
     */
    public final void updateLayoutState(int paramInt1, int paramInt2, boolean paramBoolean, RecyclerState paramState) {
        // extra is getExtraLayoutSpace plus the padding on the side being filled.
        layoutState.extra = getExtraLayoutSpace(paramState);
        layoutState.layoutDirection = paramInt1;
        final int scrollingOffset;
        if (paramInt1 == 1) {
            layoutState.extra += orientationHelper.getEndPadding();
            final View child = getLastVisibleChild();
            layoutState.itemDirection = reverseLayout ? -1 : 1;
            layoutState.currentPosition = getPosition(child) + layoutState.itemDirection;
            layoutState.offset = orientationHelper.getDecoratedEnd(child) + getChildExtraOffset(child, true, false);
            scrollingOffset = layoutState.offset - orientationHelper.getEndAfterPadding();
        } else {
            final View child = getFirstVisibleChild();
            layoutState.extra += orientationHelper.getStartAfterPadding();
            layoutState.itemDirection = reverseLayout ? 1 : -1;
            layoutState.currentPosition = getPosition(child) + layoutState.itemDirection;
            layoutState.offset = orientationHelper.getDecoratedStart(child) + getChildExtraOffset(child, false, false);
            scrollingOffset = -layoutState.offset + orientationHelper.getStartAfterPadding();
        }
        layoutState.available = paramInt2;
        if (paramBoolean) {
            layoutState.available -= scrollingOffset;
        }
        layoutState.scrollingOffset = scrollingOffset;
    }

    /**
     * Prepares a fill toward the start at coordinate paramInt2 for position paramInt1. available
     * is the distance down to the padded start (coordinate 400 with padding 20 gives 380), and a
     * MIN_VALUE scrollingOffset turns recycling off.
     */
    public final void updateLayoutStateForStart(int paramInt1, int paramInt2) {
        layoutState.available = (paramInt2 - orientationHelper.getStartAfterPadding());
        layoutState.currentPosition = paramInt1;
        layoutState.itemDirection = (reverseLayout ? 1 : -1);
        layoutState.layoutDirection = -1;
        layoutState.offset = paramInt2;
        layoutState.scrollingOffset = Integer.MIN_VALUE;
    }

    /**
     * Mirror toward the end: available is the padded end minus the coordinate, and recycling is
     * likewise off.
     */
    public final void updateLayoutStateForEnd(int paramInt1, int paramInt2) {
        layoutState.available = (orientationHelper.getEndAfterPadding() - paramInt2);
        layoutState.itemDirection = (reverseLayout ? -1 : 1);
        layoutState.currentPosition = paramInt1;
        layoutState.layoutDirection = 1;
        layoutState.offset = paramInt2;
        layoutState.scrollingOffset = Integer.MIN_VALUE;
    }
}
