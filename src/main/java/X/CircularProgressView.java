/*
 * Draws one open, stroked arc that starts at startAngle plus rotationAngle and spans sweepAngle,
 * and runs animators for those angles. resetAnimation runs on attach and whenever the mode is set;
 * it cancels the stored animator and builds either one slow determinate turn or an indeterminate
 * cycle of four chained steps. Detaching cancels the stored animator, and onAnimationDone restarts
 * the cycle only while the view is attached.
 */
package X;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.ies.dmt.ui.widget.CircularProgressView$1;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$2;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$3;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$4;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$5;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$6;

/**
 * The DMT loading spinner: an arc that, while indeterminate, grows and shrinks step by step as it
 * turns; when determinate it sweeps to the progress and its start turns once round.
 */
public class CircularProgressView extends View {
    /**
     * The indeterminate sweep swings between these two bounds. Their difference, 255, is how far
     * each step moves its start angle.
     */
    private static final float MIN_SWEEP = 15f;
    private static final float MAX_SWEEP = 270f;
    /**
     * Four steps of 750 ms, each split into 375 ms of growing and 375 ms of shrinking, make one
     * indeterminate cycle of 3 s.
     */
    private static final int STEPS = 4;
    private static final long STEP_DURATION = 750L;

    public float sweepAngle;
    /**
     * -90 puts the arc's start at twelve o'clock, because canvas angle 0 points right and angles
     * grow clockwise.
     */
    public float startAngle = -90f;
    public float rotationAngle;
    public boolean indeterminate = true;
    public float progress;
    public final float maxProgress = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Animator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(Color.WHITE);
        // The stroke width is 4 dp converted to pixels, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        resetAnimation();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (!indeterminate) {
            // Sweeps from the current angle to the progress share of a full circle, e.g. progress
            // 25 gives 90 degrees over 400 ms. In indeterminate mode progress is only stored.
            ValueAnimator sweep = ValueAnimator.ofFloat(sweepAngle, progress / maxProgress * 360f);
            sweep.setDuration(400L);
            sweep.addUpdateListener(new CircularProgressView$1(this));
            sweep.start();
        }
    }

    public void resetAnimation() {
        // Cancelling first keeps the old cycle from running alongside the new one.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        startAngle = -90f;
        rotationAngle = 0f;
        if (!indeterminate) {
            // One full turn of the start angle, from -90 to 270 over 5 s, slowing towards the end
            // with decelerate factor 2.
            ValueAnimator turn = ValueAnimator.ofFloat(-90f, 270f);
            turn.setDuration(5000L);
            turn.setInterpolator(new DecelerateInterpolator(2f));
            turn.addUpdateListener(new CircularProgressView$3(this));
            animator = turn;
            turn.start();
            return;
        }
        sweepAngle = MIN_SWEEP;
        AnimatorSet set = new AnimatorSet();
        Animator previous = null;
        for (int step = 0; step < STEPS; step++) {
            AnimatorSet stepSet = createStep(step);
            // Each step is set to play after the one before it, so the four steps run in sequence.
            AnimatorSet.Builder builder = set.play(stepSet);
            if (previous != null) {
                builder.after(previous);
            }
            previous = stepSet;
        }
        set.addListener(new CircularProgressView$2(this));
        animator = set;
        set.start();
    }

    private AnimatorSet createStep(int step) {
        // The start advances 255 per step: -90, 165, 420 and 675 for steps 0 to 3, and values
        // above 360 are not normalised.
        float stepStart = -90f + step * (MAX_SWEEP - MIN_SWEEP);
        // Each step rotates 180 degrees, so one cycle turns 720, twice round.
        float turn = 720f / STEPS;

        ValueAnimator grow = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
        grow.setDuration(STEP_DURATION / 2);
        grow.setInterpolator(new DecelerateInterpolator(1f));
        grow.addUpdateListener(new CircularProgressView$1(this));

        // Step 1, for example, rotates from 180 to 270 while growing and from 270 to 360 while
        // shrinking, so consecutive steps join without a jump.
        ValueAnimator growTurn = ValueAnimator.ofFloat(step * turn, (step + 0.5f) * turn);
        growTurn.setDuration(STEP_DURATION / 2);
        growTurn.setInterpolator(new LinearInterpolator());
        growTurn.addUpdateListener(new CircularProgressView$4(this));

        ValueAnimator shrink = ValueAnimator.ofFloat(MAX_SWEEP, MIN_SWEEP);
        shrink.setDuration(STEP_DURATION / 2);
        shrink.setInterpolator(new DecelerateInterpolator(1f));
        shrink.addUpdateListener(new CircularProgressView$5(this, stepStart, MAX_SWEEP));

        ValueAnimator shrinkTurn = ValueAnimator.ofFloat((step + 0.5f) * turn, (step + 1) * turn);
        shrinkTurn.setDuration(STEP_DURATION / 2);
        shrinkTurn.setInterpolator(new LinearInterpolator());
        shrinkTurn.addUpdateListener(new CircularProgressView$6(this));

        AnimatorSet set = new AnimatorSet();
        set.play(grow).with(growTurn);
        // after(grow) holds the shrink pair until grow ends. Each turn shares its half's 375 ms,
        // so rotation and sweep change together.
        set.play(shrink).with(shrinkTurn).after(grow);
        return set;
    }

    /**
     * The indeterminate cycle has run all its steps: start the next one while still shown.
     */
    public void onAnimationDone() {
        // Reattaching restarts the cycle through onAttachedToWindow instead.
        if (isAttachedToWindow()) {
            resetAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resetAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps the outer edge
        // inside the padding instead of clipped.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, startAngle + rotationAngle, sweepAngle, false, paint);
    }
}
