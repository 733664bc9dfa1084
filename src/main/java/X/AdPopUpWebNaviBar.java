/*
 * Frame layout holding a public, mutable listener; both constructors only delegate to FrameLayout,
 * and the second one supports inflation from XML.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The navigation bar of the ad pop-up web page: its back and close clicks (AdPopUpWebNaviBar$1/$2) go to the
 * listener, read at click time.
 */
public class AdPopUpWebNaviBar extends FrameLayout {
    public NaviBarListener listener;

    public AdPopUpWebNaviBar(Context context) {
        super(context);
    }

    public AdPopUpWebNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
