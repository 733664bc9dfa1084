/*
 * Transition that animates a TextView's scale. Start and end capture both store scaleX under one
 * key. createAnimator builds a ValueAnimator between the two values and sends its updates to a
 * TextScaleListener on the end view.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class TextScaleTransition extends TransitionBase {
    @Override
    public final void captureEndValues(TransitionValues2 transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues2 transitionValues, TransitionValues2 transitionValues2) {
        // No animator is made if either capture is missing or either view is not a TextView.
        if (transitionValues == null || transitionValues2 == null) {
            return null;
        }
        View view = transitionValues.view;
        if (!(view instanceof TextView)) {
            return null;
        }
        View view2 = transitionValues2.view;
        if (!(view2 instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view2;
        Map<String, Object> map = transitionValues.values;
        Map<String, Object> map2 = transitionValues2.values;
        ValueAnimator valueAnimator = null;
        // A missing entry counts as scale 1.0, so a stored 1.2 against a missing start animates
        // from 1.0 to 1.2.
        float floatValue = ((HashMap) map).get("android:textscale:scale") != null ? ((Float) ((HashMap) map).get("android:textscale:scale")).floatValue() : 1.0f;
        float floatValue2 = ((HashMap) map2).get("android:textscale:scale") != null ? ((Float) ((HashMap) map2).get("android:textscale:scale")).floatValue() : 1.0f;
        // Equal scales, such as 1.0 and 1.0, give no animator, so the transition skips this view.
        if (floatValue == floatValue2) {
            return null;
        }
        valueAnimator = ValueAnimator.ofFloat(floatValue, floatValue2);
        valueAnimator.addUpdateListener(new TextScaleListener(textView));
        return valueAnimator;
    }

    @Override
    public final void captureStartValues(TransitionValues2 transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }
}
