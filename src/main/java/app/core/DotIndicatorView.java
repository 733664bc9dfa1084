/*
 * Draws a row of page dots that shows at most six at a time: setCount builds or trims the
 * ImageView dots and sizes the view to fit, and setSelectedIndex moves the selection. A one-step
 * move lights the neighbouring dot and, past six pages, may slide every dot one slot in a 100 ms
 * animation. Longer moves go through jumpToIndex, which computes the slide directly.
 * selectedIndex, windowStart and translationOffset are shared state that these methods keep in
 * step, and delayed highlights need the handler made by setLifecycleOwner.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tiktok.lite.go.R;

import java.util.ArrayList;

import handler.AsyncTraceHandler;

public class DotIndicatorView extends LinearLayout implements IndicatorCallback {
    /**
     * Number of pages set by setCount; setCount also trims or extends the dot list to this size.
     */
    public int count;
    public int selectedIndex;
    /**
     * Moves together with selectedIndex on single steps and is reset by jumps; setSelectedIndex
     * treats selectedIndex minus this as the selection's position.
     */
    public int windowStart;
    public final int dotSize;
    public final int dotSpacing;
    /**
     * Horizontal shift applied to every dot, in pixels; animateScroll adds one slot to it and
     * jumpToIndex recomputes it.
     */
    public int translationOffset;
    public final ArrayList<ImageView> dots;
    /**
     * Created only by setLifecycleOwner; until then, delayed highlights are never posted.
     */
    public AsyncTraceHandler handler;
    public AnimatorSet animatorSet;

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.dots = new ArrayList<>();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setAlpha(178);
        paint.setMaskFilter(context != null ? new BlurMaskFilter(LayoutUtils.dpToPx(context, 48.0f), BlurMaskFilter.Blur.NORMAL) : null);
        // Dots and gaps are both 6 dp; without a context both are 0.
        this.dotSize = context != null ? LayoutUtils.dpToPx(context, 6.0f) : 0;
        this.dotSpacing = context != null ? LayoutUtils.dpToPx(context, 6.0f) : 0;
        // A LinearLayout gets no onDraw calls unless this is cleared.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public static void activateDot(ImageView dot) {
        if (dot == null) {
            return;
        }
        dot.setImageResource(R.drawable.aam);
        dot.setAlpha(1.0f);
    }

    public static void deactivateDot(ImageView dot) {
        if (dot == null) {
            return;
        }
        dot.setImageResource(R.drawable.aam);
        dot.setAlpha(0.6f);
    }

    @Override
    public void setCount(int count) {
        // One page or none shows no dots and leaves the current state untouched.
        if (count <= 1) {
            return;
        }
        // Drops pending delayed highlights and any running slide so they cannot act on the rebuilt
        // row.
        AsyncTraceHandler asyncTraceHandler = this.handler;
        if (asyncTraceHandler != null) {
            asyncTraceHandler.removeCallbacksAndMessages(null);
        }
        this.windowStart = 0;
        this.translationOffset = 0;
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        for (ImageView existing : this.dots) {
            existing.setTranslationX(0f);
        }
        this.count = count;
        // The width covers at most six dots and five gaps; e.g. with 12 px dots and gaps, 8 pages
        // give 6*12 + 5*12 = 132 px and 3 pages give 36 + 24 = 60 px.
        int currentDotSectionWidth = count >= 6 ? (this.dotSize * 6) + (this.dotSpacing * 5) : (this.dotSize * count) + ((count - 1) * this.dotSpacing);
        // Padding is cleared first, so the padding terms below add nothing.
        setPadding(0, 0, 0, 0);
        getLayoutParams().width = getPaddingStart() + currentDotSectionWidth + getPaddingEnd();
        getLayoutParams().height = getPaddingTop() + this.dotSize + getPaddingBottom();
        if (this.dots.size() >= count) {
            // remove from the end so the indices of the remaining dots stay valid
            for (int i = this.dots.size() - 1; i >= count; i--) {
                ImageView dot = getDot(i);
                removeView(dot);
                this.dots.remove(dot);
            }
            int dotCount = this.dots.size();
            for (int i = 0; i < dotCount; i++) {
                dimDot(i);
            }
        } else {
            int dotCount = this.dots.size();
            for (int i = 0; i < dotCount; i++) {
                dimDot(i);
            }
            int dotIndex = this.dots.size();
            while (dotIndex < count) {
                int size = this.dotSize;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                // The first dot has no margin; each later dot gets the gap on the side facing the
                // previous dot, which is the right side in RTL.
                if (dotIndex > 0) {
                    if (LayoutUtils.isRtl(getContext())) {
                        layoutParams.setMargins(0, 0, this.dotSpacing, 0);
                    } else {
                        layoutParams.setMargins(this.dotSpacing, 0, 0, 0);
                    }
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.aam);
                imageView.setAlpha(0.6f);
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
                this.dots.add(imageView);
                dotIndex++;
            }
        }
        // Dims the old selection if that dot still exists; getDot returns null for an index
        // removed above.
        int previousIndex = this.selectedIndex;
        if (previousIndex != 0) {
            deactivateDot(getDot(previousIndex));
        }
        this.selectedIndex = 0;
        activateDot(getDot(0));
        // With more than six pages, dot 5 gets the alternate drawable at once.
        if (count > 6) {
            highlightDot(5, 0L);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        int current = this.selectedIndex;
        if (index == current) {
            return;
        }
        // An out-of-range index skips every branch and changes nothing.
        boolean canScroll = false;
        if (index >= 0 && index < this.count) {
            // With six or fewer pages, windowStart equals selectedIndex: setCount zeroes both,
            // jumpToIndex sets it to the index, and each step moves both. Dimming windowStart
            // therefore dims the old selection.
            if (this.count <= 6) {
                if (Math.abs(index - current) == 1) {
                    if (index > this.selectedIndex) {
                        ImageView dimmedDot = getDot(this.windowStart);
                        if (dimmedDot != null) {
                            dimmedDot.setImageResource(R.drawable.aam);
                            dimmedDot.setAlpha(0.6f);
                        }
                        ImageView litDot = getDot(this.selectedIndex + 1);
                        if (litDot != null) {
                            litDot.setImageResource(R.drawable.aam);
                            litDot.setAlpha(1.0f);
                        }
                        this.selectedIndex++;
                        this.windowStart++;
                        return;
                    }
                    ImageView dimmedDot = getDot(this.windowStart);
                    if (dimmedDot != null) {
                        dimmedDot.setImageResource(R.drawable.aam);
                        dimmedDot.setAlpha(0.6f);
                    }
                    ImageView litDot = getDot(this.selectedIndex - 1);
                    if (litDot != null) {
                        litDot.setImageResource(R.drawable.aam);
                        litDot.setAlpha(1.0f);
                    }
                    this.selectedIndex--;
                    this.windowStart--;
                    return;
                }
                // Moves of more than one step go through jumpToIndex.
                jumpToIndex(index);
                return;
            }
            if (Math.abs(index - current) == 1) {
                if (index > this.selectedIndex) {
                    // position is the selection's offset from windowStart; e.g. with count 10 and
                    // position 3, 10 - 1 - 8 = 1 > 0, so a slide is possible.
                    int position = this.selectedIndex - this.windowStart;
                    // more dots remain beyond the visible window of six
                    if (this.count - 1 - (position + 6 - 1) > 0) {
                        canScroll = true;
                    }
                    deactivateDot(getDot(this.selectedIndex));
                    this.selectedIndex++;
                    int start = this.windowStart;
                    // While windowStart is below 4, or nothing lies beyond, only windowStart
                    // advances; otherwise every dot slides one slot and the end highlights are
                    // refreshed.
                    if (start < 4 || !canScroll) {
                        this.windowStart = start + 1;
                    } else {
                        animateScroll(true);
                        recenterDots();
                    }
                    activateDot(getDot(this.selectedIndex));
                    return;
                }
                int position = this.selectedIndex - this.windowStart;
                // A backward slide is possible only when the selection is not at windowStart.
                if (position > 0) {
                    canScroll = true;
                }
                deactivateDot(getDot(this.selectedIndex));
                this.selectedIndex--;
                int start = this.windowStart;
                // windowStart steps back unless it is 1 or less and a slide is possible; in that
                // case the dots slide one slot back instead.
                if (start > 1 || !canScroll) {
                    this.windowStart = start - 1;
                } else {
                    animateScroll(false);
                    recenterDots();
                }
                activateDot(getDot(this.selectedIndex));
                return;
            }
            jumpToIndex(index);
            return;
        }
    }

    /**
     * The owner is not used; the handler is made once, on the main looper.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (this.handler == null) {
            this.handler = new AsyncTraceHandler(Looper.getMainLooper());
        }
    }

    public final void jumpToIndex(int index) {
        if (index == this.selectedIndex) {
            return;
        }
        if (!(index >= 0 && index < this.count)) {
            return;
        }
        int pageCount = this.count;
        // With up to six pages nothing slides; windowStart simply follows the index.
        if (pageCount <= 6) {
            this.windowStart = index;
        } else {
            int shift;
            // Indices 0 to 3 leave the row unshifted, with dots 0 to 4 dimmed and dot 5 given the
            // alternate drawable.
            if (index >= 0 && index < 4) {
                this.windowStart = index;
                for (int i = 0; i < 5; i++) {
                    dimDot(i);
                }
                highlightDot(5, 0L);
                shift = 0;
            } else if (4 <= index && index <= pageCount - 3) {
                // e.g. count 10, index 5: steps 2, shift 2 * (dotSize + dotSpacing), dot 2
                // highlighted after 100 ms, dot 7 highlighted now, and dots 5, 6 and then 3, 4
                // dimmed.
                this.windowStart = 3;
                int steps = index - 3;
                shift = steps * (this.dotSize + this.dotSpacing);
                highlightDot(steps, 100L);
                int dimEnd = this.count;
                if (index <= dimEnd - 4) {
                    dimEnd = index + 2;
                    highlightDot(dimEnd, 0L);
                }
                for (int i = index; i < dimEnd; i++) {
                    dimDot(i);
                }
                for (int i = steps + 1; i < index; i++) {
                    dimDot(i);
                }
            } else if (index < pageCount && pageCount - 2 <= index) {
                // The last two indices shift the row by count - 6 slots; e.g. count 10, index 9:
                // steps 4, windowStart 5, dot 4 highlighted after 100 ms, dots 5 to 9 dimmed.
                int steps = pageCount - 6;
                shift = steps * (this.dotSize + this.dotSpacing);
                this.windowStart = index - steps;
                highlightDot(steps, 100L);
                int end = this.count;
                for (int i = end - 5; i < end; i++) {
                    dimDot(i);
                }
            } else {
                shift = 0;
            }
            // The shift moves the dots left in left-to-right layouts and right in RTL.
            this.translationOffset = LayoutUtils.isRtl(getContext()) ? shift : -shift;
            int size = this.count;
            for (int i = 0; i < size; i++) {
                this.dots.get(i).setTranslationX(this.translationOffset);
            }
        }
        // The previous dot ends at alpha 0.6, because deactivateDot runs last.
        ImageView dot = getDot(this.selectedIndex);
        if (dot != null) {
            activateDot(dot);
            deactivateDot(dot);
        }
        activateDot(getDot(index));
        // selectedIndex is updated only after the old dot has been read above.
        this.selectedIndex = index;
    }

    public final void animateScroll(boolean dir) {
        AnimatorSet runningSet = this.animatorSet;
        // A running slide is cancelled and every dot snapped to the stored offset, so the new
        // slide starts from a settled row.
        if (runningSet != null && runningSet.isRunning()) {
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            int size = this.count;
            for (int i = 0; i < size; i++) {
                this.dots.get(i).setTranslationX(this.translationOffset);
            }
        }
        this.animatorSet = new AnimatorSet();
        // One slot is a dot plus a gap; forward moves left in left-to-right layouts and right in
        // RTL. E.g. with 12 px each, a forward step in left-to-right gives offset - 24.
        int step = this.dotSpacing + this.dotSize;
        if (dir) {
            step = -step;
        }
        if (LayoutUtils.isRtl(getContext())) {
            step = -step;
        }
        // The offset is stored before the animation starts, so a later cancel snaps the dots to
        // this target.
        int target = this.translationOffset + step;
        this.translationOffset = target;
        int size = this.count;
        for (int i = 0; i < size; i++) {
            ImageView dot = this.dots.get(i);
            AnimatorSet playSet = this.animatorSet;
            if (playSet != null) {
                playSet.playTogether(ObjectAnimator.ofFloat(dot, "translationX", dot.getTranslationX(), target));
            }
        }
        AnimatorSet durationSet = this.animatorSet;
        if (durationSet != null) {
            // All dots slide together over 100 ms.
            durationSet.setDuration(100L);
        }
        AnimatorSet startSet = this.animatorSet;
        if (startSet != null) {
            startSet.start();
        }
    }

    public final void dimDot(int index) {
        // Indices beyond the dot list are ignored.
        if (index < this.dots.size()) {
            this.dots.get(index).setImageResource(R.drawable.aam);
            this.dots.get(index).setAlpha(0.6f);
        }
    }

    public final void highlightDot(int index, long delayMs) {
        // A delay of zero or less applies alpha 1 and the alternate drawable at once. A positive
        // delay posts a DotResetTask for the index, but only if the handler exists.
        if (delayMs <= 0) {
            if (index < this.dots.size()) {
                this.dots.get(index).setAlpha(1.0f);
                this.dots.get(index).setImageResource(R.drawable.aan);
                return;
            }
            return;
        }
        AsyncTraceHandler asyncTraceHandler = this.handler;
        if (asyncTraceHandler != null) {
            asyncTraceHandler.postDelayed(new DotResetTask(index, this), delayMs);
        }
    }

    public final void recenterDots() {
        // first is the selection's offset from windowStart, and first and first + 5 are the edge
        // dots checked here. An edge dot is dimmed when it is dot 0 or the last dot; otherwise it
        // is highlighted after 100 ms.
        int first = this.selectedIndex - this.windowStart;
        if (first == 0) {
            dimDot(0);
        } else {
            highlightDot(first, 100L);
        }
        int selected = this.selectedIndex;
        int start = this.windowStart;
        if ((selected - start) + 6 - 1 == this.count - 1) {
            dimDot(this.count - 1);
        } else {
            highlightDot((selected - start) + 6 - 1, 100L);
        }
    }

    public final ImageView getDot(int index) {
        // Returns null outside the list; activateDot and deactivateDot both accept null.
        if (index < 0 || index >= this.dots.size()) {
            return null;
        }
        return this.dots.get(index);
    }
}
