/*
 * Implements a CoordinatorLayout behavior that lets a bottom sheet be dragged, scrolled through
 * its nested-scrolling content, and settled at the expanded, half-expanded, collapsed or hidden
 * position, or at optional snap offsets. onLayoutChild runs first: it lays the child out, records
 * the parent and child sizes, and derives every offset from them (fit-to-contents top,
 * half-expanded top, collapsed top, and snapOffsets from anchorOffsets). It then moves the child
 * to the offset for the current state. Direct touches pass through onInterceptTouchEvent and
 * onTouchEvent to a ViewDragHelper driven by SheetDragCallback. Nested scrolls move the sheet in
 * onNestedPreScroll and choose a resting place in onStopNestedScroll. Both paths end in
 * startSettlingAnimation, whose state changes go through setStateInternal to the registered
 * SheetCallbacks and the accessibility actions.
 */
package com.bytedance.tux.sheet.sheet

import common.AccessibilityActions
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior as CoordinatorBehavior
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as CoordinatorLayoutParams
import common.DisplayUtils
import androidx.customview.widget.ViewDragHelper as DragHelper
import common.InitialPadding
import common.PaddingInsetsListener
import common.RequestApplyInsetsOnAttach
import common.SetStateCommand
import common.SettleRunnable
import common.SheetCallback
import common.SheetDragCallback
import common.SheetInsetsCallback
import common.SheetSavedStateCreator
import androidx.core.view.ViewCompat as WindowInsetsUtils

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.view.AbsSavedState

import com.bytedance.bpea.transmit.hook.HandlerHook

import java.lang.ref.WeakReference

import kotlin.Pair
import kotlin.math.abs
import kotlin.math.roundToInt

import compat.ViewUtils

/**
 * State codes compared directly with state, passed unchanged to SheetCallback.onStateChanged, and
 * written as-is into SavedState.
 */
private const val STATE_DRAGGING = 1
private const val STATE_SETTLING = 2
private const val STATE_EXPANDED = 3
private const val STATE_COLLAPSED = 4
private const val STATE_HIDDEN = 5
private const val STATE_HALF_EXPANDED = 6

// Peek height value that lets the behavior compute the peek height itself.
private const val PEEK_HEIGHT_AUTO = -1

/**
 * shouldHide multiplies fling velocity by HIDE_FRICTION to project extra travel, and hides when
 * the projected distance past collapsedOffset exceeds HIDE_THRESHOLD times the peek height.
 */
private const val HIDE_FRICTION = 0.1f
private const val HIDE_THRESHOLD = 0.5f

open class TuxSheetBehavior<V : View> : CoordinatorBehavior<V> {
    /**
     * View whose on-screen bounds isTouchInsideView tests; while it is null or not shown, no touch
     * counts as inside.
     */
    @JvmField
    var touchableViewRef: WeakReference<View>? = null

    /**
     * Child height from the last onLayoutChild; it caps the automatic peek height and yields
     * fitToContentsOffset.
     */
    @JvmField
    var viewHeight = 0

    /**
     * Parent width from the last onLayoutChild, used only by the automatic peek height; zero
     * before the first layout.
     */
    @JvmField
    var parentWidth = 0

    /**
     * Parent height from the last onLayoutChild; the top offset that puts the sheet fully below
     * the screen, and the base for every other offset.
     */
    @JvmField
    var parentHeight = 0

    /**
     * Top at which the whole child is visible: parentHeight - viewHeight, clamped to 0 when the
     * child is taller than the parent.
     */
    @JvmField
    var fitToContentsOffset = 0

    /**
     * Cap passed to VelocityTracker.computeCurrentVelocity before hide decisions.
     */
    @JvmField
    var maximumFlingVelocity = 0f

    /**
     * Set when a gesture starts outside both the sheet and its scrolling child, or while the sheet
     * is hidden or not draggable; cleared by the next up or cancel seen in onInterceptTouchEvent.
     */
    @JvmField
    var ignoreEvents = false

    /**
     * Set once onNestedPreScroll has handled a scroll; onStopNestedScroll settles only when it is
     * true.
     */
    @JvmField
    var nestedScrollDispatched = false

    @JvmField
    var hideable = false

    /**
     * Manual peek height, kept at 0 or more by setPeekHeight and ignored while peekHeightAuto is
     * on.
     */
    @JvmField
    var peekHeight = 0

    /**
     * Added to childHeight when getPeekHeight takes the larger of the two; the XML constructor
     * sets it to 48dp.
     */
    @JvmField
    var insetTop = 0

    @JvmField
    var peekHeightAuto = false

    /**
     * Lower bound for the automatic peek height, set to 64dp on the first layout.
     */
    @JvmField
    var minPeekHeight = 0

    /**
     * Snap heights measured up from the parent's bottom; updateSnapOffsets turns them into top
     * offsets.
     */
    @JvmField
    var anchorOffsets: List<Int> = emptyList()

    /**
     * Top offsets sorted ascending: the first is the most expanded stop and the last is the
     * collapsed stop. When the list is empty, the three fixed positions are used instead.
     */
    @JvmField
    var snapOffsets: List<Int> = emptyList()

    @JvmField
    var fitToContents = true

    /**
     * Share of the parent height left visible when half-expanded; with 0.5 on a 2000 px parent the
     * half-expanded top is 1000.
     */
    @JvmField
    var halfExpandedRatio = 0.5f

    @JvmField
    var halfExpandedOffset = 0

    /**
     * Expanded top used when fitToContents is off; updateSnapOffsets sets it to the smallest snap
     * offset.
     */
    @JvmField
    var nonFitExpandedOffset = 0

    @JvmField
    var draggable = true

    /**
     * Becomes true on a move to expanded and false on a move to half-expanded, collapsed, hidden
     * or dragging; settling leaves it unchanged.
     */
    @JvmField
    var isExpanded = false

    /**
     * Listeners notified in insertion order on every state change and every slide.
     */
    @JvmField
    val callbacks = ArrayList<SheetCallback>()

    @JvmField
    var state = STATE_COLLAPSED

    /**
     * Created lazily in onLayoutChild and dropped whenever the layout params are attached or
     * detached, so a fresh helper is built for the next parent.
     */
    @JvmField
    var dragHelper: DragHelper? = null

    @JvmField
    var collapsedOffset = 0

    /**
     * Set on the first onLayoutChild. While it is null, setState only records the state and most
     * setters skip their layout work.
     */
    @JvmField
    var viewRef: WeakReference<V>? = null

    @JvmField
    val viewDragCallback = SheetDragCallback(this)

    /**
     * When positive, getPeekHeight returns at least childHeight + insetTop in manual mode.
     */
    @JvmField
    var childHeight = 0

    @JvmField
    var touchingScrollingChild = false

    /**
     * First nested-scrolling descendant of the sheet, looked up again on every layout; the
     * reference may hold null.
     */
    @JvmField
    var nestedScrollingChildRef: WeakReference<View>? = null

    /**
     * Obtained lazily and recycled at each ACTION_DOWN, so it only ever holds the current gesture.
     */
    @JvmField
    var velocityTracker: VelocityTracker? = null

    /**
     * Pointer that went down inside the scrolling child; -1 when there is none.
     */
    @JvmField
    var activePointerId = 0

    /**
     * Y of the last ACTION_DOWN, used to measure the movement that onInterceptTouchEvent and
     * onTouchEvent compare against the touch slop.
     */
    @JvmField
    var initialTouchY = 0

    @JvmField
    var scrollChildTouched = false

    /**
     * Siblings' importantForAccessibility values captured on expand; it stays non-null while
     * expanded and is reset to null on collapse.
     */
    @JvmField
    var importantForAccessibilityStates: MutableMap<View, Int>? = null

    /**
     * dy of the last nested pre-scroll. A positive value means the content was pushed upward, and
     * onStopNestedScroll uses the sign to pick a direction.
     */
    @JvmField
    var lastNestedScrollDy = 0

    constructor() : super()

    /**
     * XML constructor. It sets the defaults before any view exists, so the setters it calls skip
     * their layout and accessibility work because viewRef is still null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        insetTop = DisplayUtils.dpToPx(48).roundToInt()
        DisplayUtils.dpToPx(16)
        // Turns on automatic peek height; updatePeekHeight does nothing yet because viewRef is
        // null.
        setPeekHeight(PEEK_HEIGHT_AUTO)
        setHideable(true)
        setFitToContents(true)
        draggable = true
        halfExpandedRatio = 0.5f
        if (viewRef != null && snapOffsets.isEmpty()) {
            halfExpandedOffset = (parentHeight * (1 - halfExpandedRatio)).toInt()
        }
        nonFitExpandedOffset = 0
        // The device's maximum fling velocity bounds velocity readings in onStopNestedScroll.
        maximumFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
    }

    /**
     * In auto mode the peek leaves a 16:9 area above it, is at least minPeekHeight, and never
     * exceeds the child height. Example: a 1080x2000 parent gives 2000 - 9720/16 = 2000 - 607 =
     * 1393, which is capped to a viewHeight of 800, so the result is 800.
     */
    fun getPeekHeight(): Int {
        if (peekHeightAuto) {
            return Math.min(Math.max(minPeekHeight, parentHeight - parentWidth * 9 / 16), viewHeight)
        }
        return if (childHeight > 0) {
            Math.max(peekHeight, childHeight + insetTop)
        } else {
            peekHeight
        }
    }

    /**
     * Rebuilds snapOffsets from anchorOffsets and, as side effects, sets nonFitExpandedOffset,
     * collapsedOffset and possibly halfExpandedOffset. onLayoutChild calls it after
     * calculateCollapsedOffset, so a snap-derived collapsedOffset wins.
     */
    fun updateSnapOffsets() {
        if (anchorOffsets.isEmpty()) {
            snapOffsets = emptyList()
            return
        }

        // Each anchor height becomes a top offset, clamped at 0. Example: parent 2000 with anchors
        // [300, 1200, 2400] gives [1700, 800, 0], which sorts to [0, 800, 1700].
        val filteredOffsets = anchorOffsets.map { offset ->
            val heightOffset = parentHeight - offset
            if (heightOffset > 0) heightOffset else 0
        }

        val snapableOffsetHeights = filteredOffsets.sorted()
        var newHalfExpandedOffset = halfExpandedOffset

        if (snapableOffsetHeights.isNotEmpty()) {
            val nonFitOffset = snapableOffsetHeights.first()
            if (nonFitOffset < 0) throw IllegalArgumentException("")
            nonFitExpandedOffset = nonFitOffset
            // The lowest snap becomes the collapsed top; in the example it is 1700.
            collapsedOffset = snapableOffsetHeights.last()
            // While half-expanded, the code finds the old snap closest to the current
            // half-expanded top and takes the new snap at the same index, so the sheet keeps the
            // same rank after the offsets change. If that index is out of range, it falls back to
            // the middle snap.
            if (state == STATE_HALF_EXPANDED && snapOffsets.isNotEmpty()) {
                var minDeltaIndex = 0
                var minDeltaValue = Integer.MAX_VALUE
                snapOffsets.forEachIndexed { index, snapOffset ->
                    val delta = Math.abs(snapOffset - newHalfExpandedOffset)
                    if (delta < minDeltaValue) {
                        minDeltaValue = delta
                        minDeltaIndex = index
                    }
                }

                newHalfExpandedOffset = if (minDeltaIndex < snapableOffsetHeights.size) {
                    snapableOffsetHeights[minDeltaIndex]
                } else {
                    snapableOffsetHeights[snapableOffsetHeights.size / 2]
                }
            } else if (snapableOffsetHeights.size > 2 && state != STATE_HALF_EXPANDED) {
                newHalfExpandedOffset = snapableOffsetHeights[snapableOffsetHeights.size / 2]
            }

            halfExpandedOffset = newHalfExpandedOffset
        }
        snapOffsets = snapableOffsetHeights
    }

    /**
     * Returns the snap top and state to settle at. A speed above 500 or any nonzero dy makes the
     * choice directional; otherwise the nearest snap wins. Example with snaps [0, 800, 1700] and
     * top 1000: dy 5 picks 800 (half-expanded), dy -5 picks 1700 (collapsed), and dy 0 also picks
     * 800.
     */
    fun calculateTargetState(top: Int, speed: Float, dy: Int): Pair<Int, Int> {
        if (snapOffsets.isEmpty()) return collapsedOffset to STATE_COLLAPSED
        val forceFling = Math.abs(speed) > 500
        // A negative speed or a positive dy means the sheet moves up, toward smaller tops.
        val movingDirectionIsUp = speed < 0 || dy > 0
        val targetOffset: Int = if (forceFling || Math.abs(dy) > 0) {
            if (movingDirectionIsUp) {
                snapOffsets.lastOrNull { it < top }
                    ?: snapOffsets.first()
            } else {
                snapOffsets.find { it > top }
                    ?: snapOffsets.last()
            }
        } else {
            snapOffsets
                .map { it to Math.abs(it - top) }
                .takeIf(Collection<Pair<Int, Int>>::isNotEmpty)
                ?.minByOrNull { (_, delta) -> delta }
                ?.first ?: snapOffsets.last()
        }

        // The first snap maps to expanded and the last to collapsed, so a single snap always maps
        // to expanded. Any middle snap also becomes the new halfExpandedOffset.
        val targetState =
            if (targetOffset == snapOffsets.first()) STATE_EXPANDED
            else if (targetOffset == snapOffsets.last()) STATE_COLLAPSED
            else {
                halfExpandedOffset = targetOffset
                STATE_HALF_EXPANDED
            }
        return targetOffset to targetState
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included, so the
     * result does not depend on which parent delivered the event.
     */
    fun isTouchInsideView(event: MotionEvent): Boolean {
        val view = touchableViewRef?.get() ?: return false
        if (!view.isShown) return false

        val offset = IntArray(2)
        view.getLocationOnScreen(offset)
        val startX = offset[0]
        val startY = offset[1]
        val endX = startX + view.width
        val endY = startY + view.height

        val touchX = event.rawX.toInt()
        val touchY = event.rawY.toInt()
        return touchX >= startX && touchX <= endX && touchY >= startY && touchY <= endY
    }

    /**
     * Returns at once when the state is unchanged. The new state is stored even when the view is
     * gone, but callbacks and accessibility updates run only while the view exists.
     */
    fun setStateInternal(state: Int) {
        if (this.state == state) {
            return
        }
        this.state = state
        val view = viewRef?.get() ?: return
        // Settling keeps the current expanded flag.
        val isExpanded: Boolean? = when (state) {
            STATE_EXPANDED -> {
                updateImportantForAccessibility(true)
                true
            }

            STATE_HALF_EXPANDED,
            STATE_HIDDEN,
            STATE_COLLAPSED -> {
                updateImportantForAccessibility(false)
                false
            }

            STATE_SETTLING -> null
            else -> state == STATE_EXPANDED
        }
        if (isExpanded != null && this.isExpanded != isExpanded) {
            this.isExpanded = isExpanded
        }
        for (i in callbacks.indices) {
            val callback = callbacks[i]
            callback.onStateChanged(state, view)
        }
        updateAccessibilityActions()
    }

    /**
     * Maps a resting state to its top and animates there; any other state, or hidden while not
     * hideable, throws.
     */
    fun settleToState(state: Int, view: View) {
        val top: Int
        var innerState = state
        when (state) {
            STATE_COLLAPSED -> top = collapsedOffset
            STATE_HIDDEN -> {
                if (!hideable) throw IllegalArgumentException("")
                top = parentHeight
            }

            STATE_HALF_EXPANDED -> {
                top = if (fitToContents) {
                    // In fit-to-contents mode, a half-expanded top at or above the fully expanded
                    // top settles as expanded. Example: parent 2000 and child 700 give a fit
                    // offset of 1300; half 1000 <= 1300, so the sheet settles at 1300 as expanded.
                    if (halfExpandedOffset <= fitToContentsOffset) {
                        innerState = STATE_EXPANDED
                        fitToContentsOffset
                    } else {
                        halfExpandedOffset
                    }
                } else {
                    halfExpandedOffset
                }
            }

            STATE_EXPANDED -> top = getExpandedOffset()
            else -> throw IllegalArgumentException("")
        }
        startSettlingAnimation(view, innerState, top, false)
    }

    /**
     * A sheet above collapsedOffset never hides. Example: collapsed 1700, peek 300, top 1750 and
     * velocity 1500 give (1750 + 150 - 1700) / 300 = 0.67, which exceeds 0.5, so the sheet hides.
     */
    fun shouldHide(child: View, velocity: Float): Boolean {
        if (child.top < collapsedOffset) return false

        val peekHeight = getPeekHeight()

        return Math.abs(child.top + velocity * HIDE_FRICTION - collapsedOffset) /
            peekHeight.toFloat() > HIDE_THRESHOLD
    }

    /**
     * Starts the move to top. settleCapturedViewAt is used when the drag helper already holds the
     * view from a released drag; smoothSlideViewTo is used otherwise. If no helper exists or no
     * movement is needed, the target state is applied at once without settling.
     */
    fun startSettlingAnimation(child: View, state: Int, top: Int, settleFromViewDragHelper: Boolean) {
        val viewDragHelper = dragHelper
        var allowed = false

        if (viewDragHelper != null) {
            allowed = if (settleFromViewDragHelper) {
                viewDragHelper.settleCapturedViewAt(child.left, top)
            } else {
                viewDragHelper.smoothSlideViewTo(child, child.left, top)
            }
        }

        if (allowed && viewDragHelper != null) {
            setStateInternal(STATE_SETTLING)
            // isExpanded is set to the final value ahead of time, while the state is still
            // settling.
            if (state != STATE_SETTLING) {
                val shouldBeExpanded = state == STATE_EXPANDED
                if (isExpanded != shouldBeExpanded) {
                    isExpanded = shouldBeExpanded
                }
            }

            // The runnable carries the target state and is posted on the animation timeline of the
            // child.
            val settleRunnable = SettleRunnable(this, child, state)
            if (!settleRunnable.isPosted) {
                settleRunnable.targetState = state
                child.postOnAnimation(settleRunnable)
                settleRunnable.isPosted = true
            }
            else {
                settleRunnable.targetState = state
            }
        } else {
            setStateInternal(state)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateAccessibilityActions() {
        val view = viewRef?.get() ?: return

        ViewUtils.removeAccessibilityAction(
            AccessibilityNodeInfo.ACTION_COLLAPSE,
            view
        )
        ViewUtils.notifyAccessibilityStateChanged(0, view)
        ViewUtils.removeAccessibilityAction(
            AccessibilityNodeInfo.ACTION_EXPAND,
            view
        )
        ViewUtils.notifyAccessibilityStateChanged(0, view)
        ViewUtils.removeAccessibilityAction(
            AccessibilityNodeInfo.ACTION_DISMISS,
            view
        )
        ViewUtils.notifyAccessibilityStateChanged(0, view)

        // Dismiss is offered in every state except hidden, but only while the sheet is hideable.
        if (hideable && state != STATE_HIDDEN) {
            ViewUtils.replaceAccessibilityAction(
                view,
                AccessibilityActions.DISMISS,
                null,
                SetStateCommand(this as TuxSheetBehavior<View>, STATE_HIDDEN)
            )
        }

        when (state) {
            STATE_EXPANDED -> {
                // Outside fit-to-contents mode, collapsing from expanded stops at half-expanded
                // first.
                val targetState = if (fitToContents) STATE_COLLAPSED else STATE_HALF_EXPANDED
                ViewUtils.replaceAccessibilityAction(
                    view,
                    AccessibilityActions.COLLAPSE,
                    null,
                    SetStateCommand(this as TuxSheetBehavior<View>, targetState)
                )
            }

            STATE_COLLAPSED -> {
                val targetState = if (fitToContents) STATE_EXPANDED else STATE_HALF_EXPANDED
                ViewUtils.replaceAccessibilityAction(
                    view,
                    AccessibilityActions.EXPAND,
                    null,
                    SetStateCommand(this as TuxSheetBehavior<View>, targetState)
                )
            }

            STATE_HALF_EXPANDED -> {
                ViewUtils.replaceAccessibilityAction(
                    view,
                    AccessibilityActions.COLLAPSE,
                    null,
                    SetStateCommand(this as TuxSheetBehavior<View>, STATE_COLLAPSED)
                )
                ViewUtils.replaceAccessibilityAction(
                    view,
                    AccessibilityActions.EXPAND,
                    null,
                    SetStateCommand(this as TuxSheetBehavior<View>, STATE_EXPANDED)
                )
            }
        }
    }

    /**
     * Recomputes collapsedOffset only after the first layout. It relayouts only in the collapsed
     * state, where onLayoutChild moves the child to the new collapsed offset.
     */
    fun updatePeekHeight() {
        if (viewRef != null) {
            calculateCollapsedOffset()
            if (state == STATE_COLLAPSED) {
                val view = viewRef!!.get()
                view?.requestLayout()
            }
        }
    }

    /**
     * In fit-to-contents mode the collapsed top is never above the fully expanded top. Example:
     * parent 2000, peek 800 and child 600 give max(1200, 1400) = 1400, so collapsed equals
     * expanded.
     */
    fun calculateCollapsedOffset() {
        val peekHeight = getPeekHeight()
        collapsedOffset = if (fitToContents) Math.max(parentHeight - peekHeight, fitToContentsOffset)
        else parentHeight - peekHeight
    }

    /**
     * Slide offset is 0 at collapsed and 1 at expanded, and it runs toward -1 as the sheet drops
     * to the parent's bottom. Example: collapsed 1700 and expanded 0 with top 850 give 0.5; top
     * 1850 with parent 2000 gives -150/300 = -0.5.
     */
    fun dispatchOnSlide(top: Int) {
        val bottomSheet = viewRef?.get()
        if (bottomSheet != null && callbacks.isNotEmpty()) {
            // When collapsed equals expanded, the first formula would divide by zero, so the
            // below-collapsed formula is used instead.
            val slideOffset = if (top <= collapsedOffset && collapsedOffset != getExpandedOffset()) {
                (collapsedOffset - top).toFloat() / (collapsedOffset - getExpandedOffset())
            } else {
                (collapsedOffset - top).toFloat() / (parentHeight - collapsedOffset)
            }
            for (i in callbacks.indices) {
                callbacks[i].onSlide(bottomSheet, slideOffset)
            }
        }
    }

    /**
     * Depth-first, pre-order search: the view itself is checked before its children, and the first
     * view with nested scrolling enabled wins.
     */
    fun findScrollingChild(view: View?): View? {
        if (view == null) return null
        if (view.isNestedScrollingEnabled) return view
        if (view is ViewGroup) {
            val group = view as ViewGroup
            val count = group.childCount
            for (i in 0 until count) {
                val scrollingChild = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) return scrollingChild
            }
        }
        return null
    }

    fun getExpandedOffset(): Int {
        return if (fitToContents) fitToContentsOffset else nonFitExpandedOffset
    }

    /**
     * Both hooks clear the view and the helper, so the next onLayoutChild repeats the first-layout
     * setup against the new parent.
     */
    final override fun onAttachedToLayoutParams(n: CoordinatorLayoutParams) {
        super.onAttachedToLayoutParams(n)
        viewRef = null
        dragHelper = null
    }

    final override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        viewRef = null
        dragHelper = null
    }

    /**
     * Decides whether the parent steals the gesture from the sheet's children. It intercepts when
     * the drag helper wants the event, or when a move outside the scrolling child passes the touch
     * slop.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // A hidden or non-draggable sheet marks the gesture ignored so that later events are not
        // taken either.
        if (!child.isShown || !draggable) {
            ignoreEvents = true
            return false
        }
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = -1
            velocityTracker?.recycle()
            velocityTracker = null
            touchingScrollingChild = false
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)

        when (action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                scrollChildTouched = false
                activePointerId = -1
                touchingScrollingChild = false
                if (ignoreEvents) {
                    ignoreEvents = false
                    return false
                }
            }

            MotionEvent.ACTION_DOWN -> {
                val initialX = event.x.toInt()
                initialTouchY = event.y.toInt()

                touchingScrollingChild = isTouchInsideView(event)

                // A down inside the scrolling child records its pointer, except while settling.
                if (state != STATE_SETTLING) {
                    val scroll = nestedScrollingChildRef?.get()
                    if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialTouchY)) {
                        activePointerId = event.getPointerId(event.actionIndex)
                        scrollChildTouched = true
                    }
                }
                // The gesture is ignored only when it started neither in the scrolling child nor
                // on the sheet.
                ignoreEvents = activePointerId == -1 && !parent.isPointInChildBounds(child, initialX, initialTouchY)
            }
        }

        val scrollingChild = nestedScrollingChildRef?.get()
        val dragHelper = dragHelper
        if (!ignoreEvents && dragHelper != null && dragHelper.shouldInterceptTouchEvent(event)) {
            return true
        }

        return action == MotionEvent.ACTION_MOVE &&
            scrollingChild != null &&
            !ignoreEvents &&
            state != STATE_DRAGGING &&
            !parent.isPointInChildBounds(scrollingChild, event.x.toInt(), event.y.toInt()) &&
            dragHelper != null &&
            Math.abs(initialTouchY - event.y) > dragHelper.touchSlop
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (parent.fitsSystemWindows && !child.fitsSystemWindows) {
            child.fitsSystemWindows = true
        }
        // One-time setup on the first layout after the layout params are attached.
        if (viewRef == null) {
            minPeekHeight = DisplayUtils.dpToPx(64).roundToInt()

            // From Android Q on, and only with a manual peek height, a listener applies window
            // insets as padding on top of the child's initial padding. Insets are requested now if
            // the child is attached, or else on attach.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !peekHeightAuto) {
                val paddingInitialPadding = InitialPadding(
                    child.paddingStart, child.paddingTop,
                    child.paddingEnd, child.paddingBottom
                )
                val paddingOnApplyWindowInsetsListener = PaddingInsetsListener(
                    SheetInsetsCallback(this as TuxSheetBehavior<View>),
                    paddingInitialPadding
                )
                WindowInsetsUtils.setOnApplyWindowInsetsListener(child, paddingOnApplyWindowInsetsListener)
                if (child.isAttachedToWindow) {
                    child.requestApplyInsets()
                } else {
                    child.addOnAttachStateChangeListener(
                        RequestApplyInsetsOnAttach()
                    )
                }
            }

            viewRef = WeakReference(child)
            updateAccessibilityActions()

            // An AUTO value becomes YES so that the sheet's node and its accessibility actions are
            // exposed.
            if (child.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
        if (dragHelper == null) {
            dragHelper = DragHelper.create(parent, viewDragCallback)
        }
        // The top is captured before the parent's layout resets it, so a sheet that is being
        // dragged or settling can be put back where it was.
        val savedTop = child.top

        parent.onLayoutChild(child, layoutDirection)

        parentWidth = parent.width
        parentHeight = parent.height
        viewHeight = child.height

        fitToContentsOffset = Math.max(0, parentHeight - viewHeight)

        // Half-expanded follows the ratio only without snaps; otherwise updateSnapOffsets owns it.
        if (snapOffsets.isEmpty()) halfExpandedOffset =
            (parentHeight * (1 - halfExpandedRatio)).toInt()
        calculateCollapsedOffset()

        updateSnapOffsets()

        when (state) {
            STATE_SETTLING, STATE_DRAGGING -> ViewUtils.offsetTopAndBottom(
                savedTop - child.top,
                child
            )

            STATE_EXPANDED -> ViewUtils.offsetTopAndBottom(getExpandedOffset(), child)
            STATE_HALF_EXPANDED -> ViewUtils.offsetTopAndBottom(halfExpandedOffset, child)
            STATE_HIDDEN -> {
                // A hidden sheet that is not hideable gets no offset.
                if (hideable) {
                    ViewUtils.offsetTopAndBottom(parentHeight, child)
                }
            }

            STATE_COLLAPSED -> ViewUtils.offsetTopAndBottom(collapsedOffset, child)
            else -> {}
        }

        // Looked up on every layout because the content hierarchy may have changed.
        val scrollingChild = findScrollingChild(child)
        nestedScrollingChildRef = WeakReference(scrollingChild)
        return true
    }

    /**
     * Swallows flings from the tracked scrolling child unless the sheet is expanded. In the
     * expanded state the base behavior decides, and by default it does not consume the fling, so
     * the content can fling.
     */
    final override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        val scrollingChildRef = nestedScrollingChildRef
        return scrollingChildRef != null && target == scrollingChildRef.get() &&
            (state != STATE_EXPANDED || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY))
    }

    /**
     * Moves the sheet before the content scrolls. The sheet follows the finger between topLimit
     * and bottomLimit, and consumed[1] tells the child how much of dy is left for it.
     */
    final override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (type == 1) return // non-touch scroll
        val scrollingChild = nestedScrollingChildRef?.get() ?: return
        if (target != scrollingChild) return

        val currentTop = child.top
        val newTop = currentTop - dy

        val topLimit = if (snapOffsets.isNotEmpty()) {
            snapOffsets.first()
        } else {
            getExpandedOffset()
        }
        val bottomLimit = if (snapOffsets.isNotEmpty()) {
            snapOffsets.last()
        } else {
            collapsedOffset
        }
        // Upward moves past the top limit consume only the distance to the limit. Example: top
        // 100, dy 150, limit 0 consumes 100 and leaves 50 for the content.
        if (dy > 0) { // Upward
            if (newTop < topLimit) {
                consumed[1] = currentTop - topLimit
                ViewUtils.offsetTopAndBottom(-consumed[1], child)
                setStateInternal(STATE_EXPANDED)
            } else {
                // A sheet that is not draggable returns here without dispatching a slide or
                // marking the scroll as handled.
                if (!draggable) return
                consumed[1] = dy
                ViewUtils.offsetTopAndBottom(-dy, child)
                setStateInternal(STATE_DRAGGING)
            }
        } else if (dy < 0) { // Downward
            // Downward moves take effect only once the content is scrolled to its top.
            if (!target.canScrollVertically(-1)) {
                // When hideable, the sheet may follow the finger below the collapsed stop;
                // otherwise it is clamped there. Example: top 1650, dy -100, bottom 1700 gives
                // consumed -50 and a top of 1700.
                if (newTop <= bottomLimit || hideable) {
                    if (!draggable) return
                    consumed[1] = dy
                    ViewUtils.offsetTopAndBottom(-dy, child)
                    setStateInternal(STATE_DRAGGING)
                } else {
                    consumed[1] = currentTop - bottomLimit
                    ViewUtils.offsetTopAndBottom(-consumed[1], child)
                    setStateInternal(STATE_COLLAPSED)
                }
            }
        }
        dispatchOnSlide(child.top)
        lastNestedScrollDy = dy
        nestedScrollDispatched = true
    }

    /**
     * The body is empty, so scroll left over after the content has scrolled never moves the sheet.
     */
    final override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
    }

    /**
     * Dragging and settling are restored as collapsed, since a gesture cannot survive recreation.
     * A null superState returns without restoring anything.
     */
    final override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(parent, child, savedState.superState ?: return)
        if (savedState.state == STATE_DRAGGING || savedState.state == STATE_SETTLING) {
            setState(STATE_COLLAPSED)
        } else {
            setState(savedState.state)
        }
    }

    final override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        return SavedState(super.onSaveInstanceState(parent, child) ?: return null, this)
    }

    /**
     * Resets per-gesture tracking and accepts only vertical nested scrolls.
     */
    final override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        nestedScrollDispatched = false
        lastNestedScrollDy = 0
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    /**
     * Chooses where the sheet rests after a nested scroll, then animates there.
     */
    final override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        val currentTop = child.top
        // A sheet already at the expanded top is marked expanded without animating.
        if (currentTop == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED)
            return
        }
        // Scrolls from another view, or scrolls that never reached onNestedPreScroll, leave the
        // sheet where it is.
        if (target !== nestedScrollingChildRef?.get() || !nestedScrollDispatched) return

        val (finalTop: Int, targetState: Int) =
            if (snapOffsets.isNotEmpty()) {
                var finalTop: Int
                var targetState: Int
                if (hideable) {
                    maximumFlingVelocity.let { velocityTracker?.computeCurrentVelocity(1000, it) }
                    if (shouldHide(child, velocityTracker?.getYVelocity(activePointerId) ?: 0f)) {
                        finalTop = parentHeight
                        targetState = STATE_HIDDEN
                    } else {
                        // Speed is passed as 0, so the sign of the last dy decides the direction
                        // among the snaps.
                        val (it, second) = calculateTargetState(child.top, 0f, lastNestedScrollDy)
                        finalTop = it
                        targetState = second
                    }
                } else {
                    val (first, second) = calculateTargetState(child.top, 0f, lastNestedScrollDy)
                    finalTop = first
                    targetState = second
                }
                finalTop to targetState
            } else if (lastNestedScrollDy > 0) { // scrolling up
                val finalTop: Int
                val finalState: Int
                // Scrolling up in fit-to-contents mode goes straight to expanded; otherwise it
                // climbs one step, to half-expanded if below it or else to expanded.
                if (fitToContents) {
                    finalTop = fitToContentsOffset
                    finalState = STATE_EXPANDED
                } else {
                    if (currentTop > halfExpandedOffset) {
                        finalTop = halfExpandedOffset
                        finalState = STATE_HALF_EXPANDED
                    } else {
                        finalTop = getExpandedOffset()
                        finalState = STATE_EXPANDED
                    }
                }
                finalTop to finalState
            } else if (hideable && shouldHide(
                    child,
                    maximumFlingVelocity.let { velocityTracker?.computeCurrentVelocity(1000, it) }
                        .let { velocityTracker?.getYVelocity(activePointerId) ?: 0f }
                )) {
                parentHeight to STATE_HIDDEN
            } else if (lastNestedScrollDy == 0) {
                val finalTop: Int
                val finalState: Int
                if (fitToContents) {
                    if (abs(currentTop - fitToContentsOffset) < Math.abs(currentTop - collapsedOffset)) {
                        finalTop = fitToContentsOffset
                        finalState = STATE_EXPANDED
                    } else {
                        finalTop = collapsedOffset
                        finalState = STATE_COLLAPSED
                    }
                } else if (currentTop < halfExpandedOffset) {
                    if (Math.abs(currentTop - getExpandedOffset()) < Math.abs(currentTop - halfExpandedOffset)) {
                        finalTop = getExpandedOffset()
                        finalState = STATE_EXPANDED
                    } else {
                        finalTop = halfExpandedOffset
                        finalState = STATE_HALF_EXPANDED
                    }
                } else if (abs(currentTop - halfExpandedOffset) < abs(currentTop - collapsedOffset)) {
                    finalTop = halfExpandedOffset
                    finalState = STATE_HALF_EXPANDED
                } else {
                    finalTop = collapsedOffset
                    finalState = STATE_COLLAPSED
                }
                finalTop to finalState
            } else if (fitToContents) {
                collapsedOffset to STATE_COLLAPSED
            } else if (abs(currentTop - halfExpandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                halfExpandedOffset to STATE_HALF_EXPANDED
            } else {
                collapsedOffset to STATE_COLLAPSED
            }

        startSettlingAnimation(child, targetState, finalTop, false)
        nestedScrollDispatched = false
    }

    /**
     * Feeds the gesture to the drag helper and captures the sheet once movement passes the touch
     * slop.
     */
    final override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown) {
            return false
        }
        val action = event.actionMasked
        // A new down while dragging is consumed without reaching the helper.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true
        }
        dragHelper?.processTouchEvent(event)
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = -1
            velocityTracker?.recycle()
            velocityTracker = null
            touchingScrollingChild = false
            initialTouchY = event.y.toInt()
            touchingScrollingChild = isTouchInsideView(event)
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)

        if (dragHelper != null &&
            action == MotionEvent.ACTION_MOVE &&
            !ignoreEvents &&
            Math.abs(initialTouchY - event.y) > dragHelper!!.touchSlop
        ) {
            dragHelper!!.captureChildView(child, event.getPointerId(event.actionIndex))
        }
        return !ignoreEvents
    }

    /**
     * Recomputes collapsedOffset once laid out. A half-expanded state is relabelled as expanded
     * when fit-to-contents turns on; the view itself is not moved here.
     */
    fun setFitToContents(fitToContents: Boolean) {
        if (this.fitToContents == fitToContents) return
        this.fitToContents = fitToContents

        if (viewRef != null) {
            calculateCollapsedOffset()
        }
        setStateInternal(if (this.fitToContents && state == STATE_HALF_EXPANDED) STATE_EXPANDED else state)
        updateAccessibilityActions()
    }

    /**
     * Turning hiding off while hidden moves the sheet to collapsed.
     */
    fun setHideable(hideable: Boolean) {
        if (this.hideable != hideable) {
            this.hideable = hideable
            if (!this.hideable && state == STATE_HIDDEN) {
                setState(STATE_COLLAPSED)
            }
            updateAccessibilityActions()
        }
    }

    /**
     * PEEK_HEIGHT_AUTO switches to automatic mode; any other value switches to manual, with
     * negatives clamped to 0. Unchanged values return before updatePeekHeight.
     */
    fun setPeekHeight(height: Int) {
        if (height == PEEK_HEIGHT_AUTO) {
            if (peekHeightAuto) return
            peekHeightAuto = true
        } else {
            if (peekHeightAuto || peekHeight != height) {
                peekHeightAuto = false
                peekHeight = Math.max(0, height)
            } else return
        }
        updatePeekHeight()
    }

    /**
     * Before the first layout, only resting states are stored (hidden only when hideable) and
     * nothing animates.
     */
    fun setState(state: Int) {
        if (state == this.state) {
            return
        }
        if (viewRef == null) {
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED
                || hideable && state == STATE_HIDDEN
            ) {
                this.state = state
            }
            return
        }
        val child = viewRef!!.get()
        if (child != null) {
            val parent = child.parent
            // While the parent has a layout pending, the settle is handed to HandlerHook.viewPost
            // so it can use the offsets from the coming layout.
            if (parent != null && parent.isLayoutRequested && child.isAttachedToWindow) {
                HandlerHook.viewPost(child, Runnable { settleToState(state, child) })
            } else {
                settleToState(state, child)
            }
        }
    }

    /**
     * On expand, the siblings' importantForAccessibility values are captured once, and repeated
     * expands keep the first snapshot; on collapse, the snapshot is dropped. This runs only when
     * the parent is a CoordinatorLayout.
     */
    fun updateImportantForAccessibility(expanded: Boolean) {
        val viewRef = viewRef?.get() ?: return
        val parent = viewRef.parent
        if (parent is CoordinatorLayout) {
            val childCount = parent.childCount
            if (expanded) {
                if (importantForAccessibilityStates != null) {
                    return
                }
                importantForAccessibilityStates = HashMap<View, Int>(childCount)
            }
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (child == viewRef) {
                    continue
                }
                if (expanded) {
                    importantForAccessibilityStates?.put(child, child.importantForAccessibility)
                }
            }

            if (!expanded) {
                importantForAccessibilityStates = null
            }
        }
    }

    /**
     * Parcelable snapshot of the behavior. Fields are read in the same order writeToParcel writes
     * them: state, peekHeight, fitToContents, hideable, skipCollapsed, with booleans stored as 1
     * or 0.
     */
    class SavedState : AbsSavedState {
        @JvmField
        var fitToContents: Boolean = true

        @JvmField
        val state: Int

        @JvmField
        val peekHeight: Int

        @JvmField
        val hideable: Boolean

        @JvmField
        val skipCollapsed: Boolean

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            state = source.readInt()
            peekHeight = source.readInt()
            fitToContents = source.readInt() == 1
            hideable = source.readInt() == 1
            skipCollapsed = source.readInt() == 1
        }

        constructor(superState: Parcelable, behavior: TuxSheetBehavior<*>) : super(
            superState
        ) {
            state = behavior.state
            // The raw manual peekHeight field is stored even while automatic mode is on.
            peekHeight = behavior.peekHeight
            fitToContents = behavior.fitToContents
            hideable = behavior.hideable
            skipCollapsed = false
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
            out.writeInt(peekHeight)
            out.writeInt(if (fitToContents) 1 else 0)
            out.writeInt(if (hideable) 1 else 0)
            out.writeInt(if (skipCollapsed) 1 else 0)
        }

        companion object {
            /**
             * Creator required by Parcelable; SheetSavedStateCreator builds SavedState from a
             * parcel.
             */
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = SheetSavedStateCreator()
        }
    }

}
