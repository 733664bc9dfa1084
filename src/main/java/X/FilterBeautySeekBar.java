/*
 * Copies the integer paddings into float fields when built; the right-to-left check uses the
 * default Locale at construction, not the view's own layout direction.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.ss.android.ugc.tools.view.widget.FilterBeautySeekBar$1;

import java.util.Locale;

/**
 * The intensity seek bar of the filter and beauty panels. It keeps its padding as floats; in a
 * right-to-left locale the left and right padding are swapped once, after the first layout
 * (FilterBeautySeekBar$1).
 */
public class FilterBeautySeekBar extends AppCompatSeekBar {
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;

    public FilterBeautySeekBar(Context context) {
        this(context, null);
    }

    public FilterBeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paddings from XML attributes and the style are already applied by super, so these reads
        // include them.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        // In a left-to-right locale no listener is added and the float paddings keep their
        // original sides.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            getViewTreeObserver().addOnGlobalLayoutListener(new FilterBeautySeekBar$1(this));
        }
    }
}
