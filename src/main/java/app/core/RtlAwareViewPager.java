/*
 * Mirrors a ViewPager for right-to-left layouts by rotating it 180 degrees around the Y axis and
 * installing FlipRotator as its page transformer. In left-to-right layouts it resets the rotation
 * and removes the transformer. The same choice is made at construction and whenever RTL properties
 * change.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlAwareViewPager extends ViewPager {

    public RtlAwareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 1 is View.LAYOUT_DIRECTION_RTL.
        if (getResources().getConfiguration().getLayoutDirection() == 1) {
            setRotationY(180f);
            setPageTransformer(true, FlipRotator.INSTANCE);
        } else {
            setRotationY(0f);
            setPageTransformer(true, null);
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (layoutDirection == 1) {
            setRotationY(180f);
            setPageTransformer(true, FlipRotator.INSTANCE);
        } else {
            setRotationY(0f);
            setPageTransformer(true, null);
        }
    }
}
