/*
 * HorizontalScrollView subclass offering only the two standard constructors, for creation in code
 * and from XML; all scrolling behaviour comes from the superclass.
 */
package shared;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The dmt UI kit's tab bar: a horizontally scrolling strip of tabs. Its scroll animation's update
 * listener (DmtTabLayout$1) moves it to each animated x offset.
 */
public class DmtTabLayout extends HorizontalScrollView {
    public DmtTabLayout(Context context) {
        super(context);
    }

    public DmtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
