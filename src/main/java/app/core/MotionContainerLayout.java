/*
 * A ConstraintLayout that moves between a start state and an end state using a progress value from
 * 0 to 1. It tracks currentState, which is -1 while between states, along with a MotionStateEnum
 * and a velocity. Setters called while detached park their values in a PendingState;
 * onAttachedToWindow then applies it at once, or posts an AttachRunnable when delayed application
 * is set. While needsRedraw is set, dispatchDraw steps progress toward targetProgress and snaps
 * currentState at the bounds, and setState routes each change to the two fire methods. Added
 * MotionChild views become listeners and join the show and hide lists that setOnShow and setOnHide
 * drive.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MotionContainerLayout extends ConstraintLayout implements NestedScrollListener {
    public static final int NONE = 0;
    /**
     * MotionChild views whose usedOnHide flag was set when added. The list stays null until the
     * first such child arrives.
     */
    public ArrayList<MotionChild> hideChildren;
    /**
     * MotionChild views whose usedOnShow flag was set when added. The list stays null until the
     * first such child arrives.
     */
    public ArrayList<MotionChild> onShowChildren;
    /**
     * Copy-on-write, so each iterator in fireTransitionChange walks a snapshot even if children
     * are added meanwhile. onViewAdded registers every MotionChild here.
     */
    public CopyOnWriteArrayList<TransitionListener> transitionListeners;
    /**
     * The last value accepted by setState. It is null until the first call, and a FINISHED request
     * dropped at -1 leaves it unchanged.
     */
    public MotionStateEnum state;
    /**
     * When true, the next dispatchDraw steps progress toward targetProgress. dispatchDraw clears
     * the flag and sets it again only while the target is not yet reached.
     */
    public boolean needsRedraw;
    /**
     * True only while super.onLayout runs, so that dispatchDraw does not request another layout
     * from inside a layout pass.
     */
    public boolean inLayout;
    /**
     * The value that dispatchDraw steps progress toward. transitionToEndState sets it to 1.
     */
    public float targetProgress;
    /**
     * System.nanoTime of the last animation step. When dispatchDraw finds -1 here, it restarts
     * timing from the current frame.
     */
    public long lastFrameTime;
    /**
     * Transition position: 0 or below rests at startState, 1 or above rests at endState, and
     * anything between means currentState is -1.
     */
    public float progress;
    /**
     * Progress change from the last dispatchDraw step, or the velocity given to
     * setProgressAndVelocity. toString reports it as Dpos/Dt.
     */
    public float progressVelocity;
    /**
     * The state id the layout rests at, or -1 while progress lies strictly between 0 and 1.
     */
    public int currentState;
    public int startState;
    public int endState;
    public TransitionListener transitionListener;
    /**
     * fireTransitionChange sets this to -1. fireTransitionCompleted then latches currentState into
     * it, but only while it is -1.
     */
    public int transitionIndex;
    /**
     * Progress seen by the last fireTransitionChange that acted. A call is skipped while this
     * still equals lastProgress.
     */
    public float settledProgress;
    /**
     * Progress recorded after each animation step and at the end of every dispatchDraw.
     */
    public float lastProgress;
    /**
     * Read only in onAttachedToWindow to choose between applying pendingState immediately and
     * posting an AttachRunnable.
     */
    public boolean delayedInitialState;
    /**
     * Holds the progress, velocity and state range set while detached. The first setter that needs
     * it creates it.
     */
    public PendingState pendingState;

    /**
     * Acts only when a single listener or a non-empty listener list exists and lastProgress has
     * moved since the last call. It then resets transitionIndex to -1 and marks lastProgress as
     * settled, so a repeated call at the same progress does nothing.
     */
    public void fireTransitionChange() {
        if ((this.transitionListener != null) || ((this.transitionListeners != null) && !this.transitionListeners.isEmpty())) {
            if (this.settledProgress != this.lastProgress) {
                if (this.transitionIndex != -1) {
                    if (this.transitionListeners != null) {
                        Iterator<TransitionListener> iterator = this.transitionListeners.iterator();
                        while (iterator.hasNext()) {
                            iterator.next();
                        }
                    }
                }
                this.transitionIndex = -1;
                this.settledProgress = this.lastProgress;
                if (this.transitionListeners != null) {
                    Iterator<TransitionListener> il = this.transitionListeners.iterator();
                    while (il.hasNext()) {
                        il.next();
                    }
                }
            }
        }
    }

    /**
     * Needs a listener, like fireTransitionChange. A second call keeps the first latched
     * currentState until fireTransitionChange resets the index.
     */
    public void fireTransitionCompleted() {
        if ((this.transitionListener != null) || ((this.transitionListeners != null) && !this.transitionListeners.isEmpty())) {
            if (this.transitionIndex == -1) {
                this.transitionIndex = this.currentState;
            }
        }
    }

    public void setState(MotionStateEnum motionStateEnum) {
        // FINISHED is dropped while currentState is -1, so completion cannot be reported while the
        // layout sits between states.
        if (motionStateEnum == MotionStateEnum.FINISHED && this.currentState == -1) {
            return;
        }
        MotionStateEnum oldState = this.state;
        this.state = motionStateEnum;
        // Because fireTransitionChange is a no-op at an unchanged lastProgress, a further call
        // from the switch below changes nothing.
        if (oldState == MotionStateEnum.MOVING && motionStateEnum == MotionStateEnum.MOVING) {
            fireTransitionChange();
        }
        // Dispatch on the position of the previous state within MotionStateEnum
        // A never-assigned previous state dispatches like the first position.
        switch (oldState == null ? 0 : oldState.ordinal()) {
            case 0:
            case 1:
                if (motionStateEnum == MotionStateEnum.MOVING) {
                    fireTransitionChange();
                }
                if (motionStateEnum == MotionStateEnum.FINISHED) {
                    fireTransitionCompleted();
                }
                break;
            // From the previous state at ordinal 2, only a move to FINISHED fires anything.
            // Previous states at other ordinals fire nothing.
            case 2:
                if (motionStateEnum == MotionStateEnum.FINISHED) {
                    fireTransitionCompleted();
                }
                break;
        }
    }

    @Override
    public void parseLayoutDescription(int id) {
        // The id is ignored and the inherited constraint spec is cleared.
        mConstraintLayoutSpec = null;
    }

    public void setTransition(int transitionId) {

    }

    public void setTransition(TransitionSpec transition) {
        throw null;
    }

    public void setScene(SceneSpec scene) {
        LI();
        throw null;
    }

    /**
     * Pushes the same progress to every usedOnShow child, in the order they were added. Does
     * nothing until such a child exists.
     */
    public void setOnShow(float progress) {
        if (this.onShowChildren != null) {
            int count = this.onShowChildren.size();
            int i = 0;
            while (i < count) {
                this.onShowChildren.get(i).setProgress(progress);
                i += 1;
            }
        }
    }

    /**
     * Pushes the same progress to every usedOnHide child, in the order they were added. Does
     * nothing while the list is null.
     */
    public void setOnHide(float progress) {
        if (this.hideChildren != null) {
            int count = this.hideChildren.size();
            int i = 0;
            while (i < count) {
                this.hideChildren.get(i).setProgress(progress);
                i += 1;
            }
        }
    }

    /**
     * This listener, like a non-empty transitionListeners list, is what lets the fire methods
     * update transitionIndex and settledProgress.
     */
    public void setTransitionListener(TransitionListener listener) {
        this.transitionListener = listener;
    }

    /**
     * Same as setProgress, with p applied unchanged.
     */
    public void setInterpolatedProgress(float p) {
        setProgress(p);
    }

    @Override
    public boolean isAttachedToWindow() {
        return super.isAttachedToWindow();
    }

    /**
     * While detached, both values are parked in pendingState. Once attached, progress goes through
     * setProgress, the state is forced to MOVING, and then the velocity is stored.
     */
    public void setProgressAndVelocity(float progress, float velocity) {
        if (!isAttachedToWindow()) {
            if (this.pendingState == null) {
                this.pendingState = new PendingState(this);
            }
            this.pendingState.progress = progress;
            this.pendingState.velocity = velocity;
            return;
        }
        setProgress(progress);
        // Runs after setProgress, so MOVING replaces any FINISHED that setProgress just set at a
        // bound.
        setState(MotionStateEnum.MOVING);
        this.progressVelocity = velocity;
    }

    /**
     * While detached, stateId is stored as both the start and the end of the pending range. Once
     * attached, only currentState changes and startState stays as it was.
     */
    public void setStartState(int stateId) {
        if (!isAttachedToWindow()) {
            if (this.pendingState == null) {
                this.pendingState = new PendingState(this);
            }
            this.pendingState.startState = stateId;
            this.pendingState.endState = stateId;
            return;
        }
        this.currentState = stateId;
    }

    /**
     * Only records from and to into pendingState while detached. A call while attached, such as
     * the one from transitionToEndState, changes nothing.
     */
    public void setStateRange(int from, int to) {
        if (!isAttachedToWindow()) {
            if (this.pendingState == null) {
                this.pendingState = new PendingState(this);
            }
            this.pendingState.startState = from;
            this.pendingState.endState = to;
        }
    }

    public void setTransitionDuration(int duration) {

    }

    /**
     * Must be set before attaching to have any effect, because onAttachedToWindow reads it to
     * decide how pendingState is applied.
     */
    public void setDelayedApplicationOfInitialState(boolean delayedApplication) {
        this.delayedInitialState = delayedApplication;
    }

    /**
     * Keys missing from the bundle read as 0 under Bundle's defaults. While detached, the values
     * wait for onAttachedToWindow to apply them.
     */
    public void setTransitionState(Bundle bundle) {
        if (this.pendingState == null) {
            this.pendingState = new PendingState(this);
        }
        PendingState pending = this.pendingState;
        pending.progress = bundle.getFloat("motion.progress");
        pending.velocity = bundle.getFloat("motion.velocity");
        pending.startState = bundle.getInt("motion.StartState");
        pending.endState = bundle.getInt("motion.EndState");
        if (isAttachedToWindow()) {
            this.pendingState.applyToMotionLayout();
        }
    }

    /**
     * Moves currentState and the state, then stores p as progress: p <= 0 snaps to startState and
     * p >= 1 to endState. Anything between, e.g. 0.5, sets currentState to -1 and MOVING.
     */
    public void setProgress(float p) {
        // While detached, only progress is parked; state and currentState keep their values.
        if (!isAttachedToWindow()) {
            if (this.pendingState == null) {
                this.pendingState = new PendingState(this);
            }
            this.pendingState.progress = p;
            return;
        }
        if (p <= 0.0f) {
            // Leaving a resting end state for 0 reports MOVING first. For example, progress 1 at
            // endState followed by p of 0 gives MOVING.
            if ((this.progress == 1.0f) && (this.currentState == this.endState)) {
                setState(MotionStateEnum.MOVING);
            }
            this.currentState = this.startState;
            // FINISHED comes only when the previous progress was already 0. Going from 0.5 to 0
            // leaves the state at MOVING, and a second setProgress(0) then finishes.
            if (this.progress == 0.0f) {
                setState(MotionStateEnum.FINISHED);
            }
        } else if (p >= 1.0f) {
            if ((this.progress == 0.0f) && (this.currentState == this.startState)) {
                setState(MotionStateEnum.MOVING);
            }
            this.currentState = this.endState;
            if (this.progress == 1.0f) {
                setState(MotionStateEnum.FINISHED);
            }
        } else {
            this.currentState = -1;
            setState(MotionStateEnum.MOVING);
        }
        // Stored last, so the checks above compare against the previous progress.
        this.progress = p;
    }

    public void transitionToEndState(int stateId) {
        if (!isAttachedToWindow()) {
            if (this.pendingState == null) {
                this.pendingState = new PendingState(this);
            }
            this.pendingState.endState = stateId;
            return;
        }
        // Ignored when stateId already matches currentState, startState or endState. Otherwise it
        // becomes the new endState.
        if (this.currentState != stateId && this.startState != stateId && this.endState != stateId) {
            this.endState = stateId;
            if (this.currentState == -1) {
                this.targetProgress = 1.0f;
                this.lastProgress = 0.0f;
                this.progress = 0.0f;
                this.lastFrameTime = System.nanoTime();
                System.nanoTime();
                throw null;
            }
            // From a resting state, progress restarts at 0 toward the new endState.
            setStateRange(this.currentState, stateId);
            this.progress = 0.0f;
        }
    }

    /**
     * Never consumes a fling before the nested child does.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only when something was consumed are the unconsumed distances added into consumed. For
        // example, dxConsumed 5, dxUnconsumed 3 and consumed[0] 0 leave consumed[0] at 3.
        if ((dxConsumed == 0) && (dyConsumed == 0)) {
            return;
        }
        consumed[0] = (consumed[0] + dxUnconsumed);
        consumed[1] = (consumed[1] + dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        System.nanoTime();
    }

    /**
     * Returning false declines every nested scroll a child offers.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return false;
    }

    @Override
    public void onStopNestedScroll(View target, int axes) {
    }

    @Override
    public void onLayout(boolean x, int l, int t, int r, int b) {
        // Cleared in finally, so an exception in layout cannot leave dispatchDraw believing a
        // layout pass is still running.
        this.inLayout = true;
        try {
            super.onLayout(x, l, t, r, b);
        } finally {
            this.inLayout = false;
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // -1 means there is no previous frame, so the first step measures from now rather than
        // from a stale time.
        if (this.lastFrameTime == -1L) {
            this.lastFrameTime = System.nanoTime();
        }
        // Any progress strictly inside 0 to 1 means the layout is between states.
        if (this.progress > 0.0f) {
            if (this.progress < 1.0f) {
                this.currentState = -1;
            }
        }
        boolean stateChanged;
        if (this.needsRedraw) {
            // Step the progress toward the target for the time elapsed since the last frame, the
            // whole range taking one second
            float dir = Math.signum(this.targetProgress - this.progress);
            long currentFrameTime = System.nanoTime();
            // Nanoseconds times 1e-9 gives seconds, so 16 ms moves progress by 0.016 toward the
            // target. dir is 0 once progress equals the target, so the step is 0.
            float delta = (currentFrameTime - this.lastFrameTime) * dir * 0.000000001f;
            float value = this.progress + delta;
            // Clamps so the step cannot overshoot. For example, 0.99 plus 0.016 toward a target of
            // 1 gives exactly 1.
            if ((dir > 0.0f && value >= this.targetProgress) || (dir <= 0.0f && value <= this.targetProgress)) {
                value = this.targetProgress;
            }
            this.progress = value;
            this.lastProgress = value;
            this.lastFrameTime = currentFrameTime;
            this.progressVelocity = delta;
            // Steps of 0.00001 or less do not count as movement.
            if (Math.abs(delta) > 0.00001f) {
                setState(MotionStateEnum.MOVING);
            }
            if ((dir > 0.0f && value >= this.targetProgress) || (dir <= 0.0f && value <= this.targetProgress)) {
                value = this.targetProgress;
            }
            // setState drops this FINISHED whenever currentState is still -1 from the check above.
            if ((value >= 1.0f) || (value <= 0.0f)) {
                setState(MotionStateEnum.FINISHED);
            }
            int childCount = getChildCount();
            // Cleared here and set again below only if the target is still out of reach.
            this.needsRedraw = false;
            System.nanoTime();
            if (childCount > 0) {
                getChildAt(0);
                throw null;
            }
            boolean reachedTarget = (dir > 0.0f && value >= this.targetProgress) || (dir <= 0.0f && value <= this.targetProgress);
            if (!this.needsRedraw && reachedTarget) {
                setState(MotionStateEnum.FINISHED);
            }

            // Keeps the animation going while the target is not reached, so invalidate below
            // schedules another frame.
            this.needsRedraw = (!reachedTarget) | (this.needsRedraw);

            if (value <= 0.0f) {
                if ((this.startState != -1) && (this.currentState != this.startState)) {
                    this.currentState = this.startState;
                    throw null;
                }
            }

            if (value >= 1.0) {
                if (this.currentState != this.endState) {
                    this.currentState = this.endState;
                    throw null;
                }
            }

            // When the animation is done, FINISHED is reported only for an upward move that ended
            // at 1 or a downward move that ended at 0.
            if (!this.needsRedraw) {
                if ((dir > 0.0f && value == 1.0f) || (dir < 0.0f && value == 0.0f)) {
                    setState(MotionStateEnum.FINISHED);
                }
            } else {
                invalidate();
            }
        }
        // Snaps currentState to endState at 1 or above and to startState at 0 or below.
        // stateChanged records whether the snap moved it.
        if (this.progress >= 1.0f) {
            stateChanged = this.currentState != this.endState;
            this.currentState = this.endState;
        } else {
            // Strictly between the bounds there is no state to snap to, so it only records
            // lastProgress and draws.
            if (!(this.progress <= 0.0f)) {
                this.lastProgress = this.progress;
                super.dispatchDraw(canvas);
                return;
            }

            stateChanged = this.currentState != this.startState;
            this.currentState = this.startState;
        }
        // A snap that changed currentState requests a layout, unless a layout pass is already
        // running.
        if (!stateChanged || (this.inLayout)) {
            this.lastProgress = this.progress;
            super.dispatchDraw(canvas);
            return;
        }
        requestLayout();
        this.lastProgress = this.progress;
        super.dispatchDraw(canvas);
    }

    /**
     * The debugMode value is ignored; the call only triggers a redraw.
     */
    public void setDebugMode(int debugMode) {
        invalidate();
    }

    /**
     * Every MotionChild becomes a transition listener. Its usedOnShow and usedOnHide flags then
     * place it in one or both progress lists, and each list is created on first use.
     */
    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view instanceof MotionChild) {
            MotionChild child = (MotionChild) view;
            if (this.transitionListeners == null) {
                this.transitionListeners = new CopyOnWriteArrayList<TransitionListener>();
            }
            this.transitionListeners.add(child);
            if (child.usedOnShow) {
                if (this.onShowChildren == null) {
                    this.onShowChildren = new ArrayList<MotionChild>();
                }
                this.onShowChildren.add(child);
            }
            if (child.usedOnHide) {
                if (this.hideChildren == null) {
                    this.hideChildren = new ArrayList<MotionChild>();
                }
                this.hideChildren.add(child);
            }
        }
    }

    @Override
    public void onViewRemoved(View view) {
        // Removing a view that is not in a list leaves that list unchanged.
        super.onViewRemoved(view);
        if (this.onShowChildren != null) {
            this.onShowChildren.remove(view);
        }
        if (this.hideChildren != null) {
            this.hideChildren.remove(view);
        }
    }

    public void setInteractionEnabled(boolean enabled) {

    }

    protected MotionContainerLayout() {
        super(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Display display = getDisplay();
        if (display != null) {
            display.getRotation();
        }
        // Applies setters that were parked while detached. With delayedInitialState set, this is
        // deferred by posting an AttachRunnable to the view's message queue.
        if (this.pendingState != null) {
            if (!this.delayedInitialState) {
                this.pendingState.applyToMotionLayout();
            } else {
                post(new AttachRunnable(this));
            }
        }
    }

    /**
     * Returning false means touch events are never taken away from children here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public String toString() {
        Context context = getContext();
        // Joins the start and end state names with "->", then appends the progress after "pos:"
        // and the velocity after "Dpos/Dt:".
        return StateNames.getName(context, this.startState) + "->" + StateNames.getName(context, this.endState) + " (pos:" + this.progress + " Dpos/Dt:" + this.progressVelocity;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {

    }

}
