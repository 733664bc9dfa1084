/*
 * Robolectric tests of two of CircularProgressView's animation listeners, built directly around a
 * view. One is the update listener of a shrinking arc, the other is the listener called when an
 * animation cycle ends or is cancelled.
 */
package X;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Application;

import com.bytedance.ies.dmt.ui.widget.CircularProgressView$2;
import com.bytedance.ies.dmt.ui.widget.CircularProgressView$5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircularProgressViewTest {
    @Test
    public void shrinkingArcKeepsItsFarEndInPlace() {
        CircularProgressView view = new CircularProgressView(RuntimeEnvironment.getApplication());
        // At fraction 1 the animator's value is 15. The listener is given -90 and 270, which puts
        // the arc's far end at -90 + 270 = 180. So the view must show a sweep of 15 that starts at
        // 165.
        ValueAnimator shrink = ValueAnimator.ofFloat(270f, 15f);
        shrink.setCurrentFraction(1f);
        new CircularProgressView$5(view, -90f, 270f).onAnimationUpdate(shrink);
        assertEquals(15f, view.sweepAngle, 0.01f);
        assertEquals(180f, view.startAngle + view.sweepAngle, 0.01f);
    }

    @Test
    public void cancelledCycleIsNotRestarted() {
        final int[] done = {0};
        CircularProgressView view = new CircularProgressView(RuntimeEnvironment.getApplication()) {
            @Override
            public void onAnimationDone() {
                done[0]++;
            }
        };
        // One end, then a cancel, then another end: only the first end calls onAnimationDone, so
        // after the cancel the cycle does not start again.
        CircularProgressView$2 endListener = new CircularProgressView$2(view);
        endListener.onAnimationEnd(null);
        endListener.onAnimationCancel(null);
        endListener.onAnimationEnd(null);
        assertEquals(1, done[0]);
    }
}
