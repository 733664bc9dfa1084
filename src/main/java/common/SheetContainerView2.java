/*
 * A vertical LinearLayout that looks up its content frame by id once it is inflated. Its onMeasure
 * swaps in an exact height when panelHeight is set and otherwise measures as the parent asks.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tiktok.lite.go.R;

/**
 * The column of a panel sheet: its content goes into contentContainer (the d5r frame); a panelHeight above 0 fixes the
 * sheet's height in px.
 */
public class SheetContainerView2 extends LinearLayout {
    /**
     * Zero or a negative value keeps the parent's height spec.
     */
    public int panelHeight;
    public ViewGroup contentContainer;

    public SheetContainerView2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SheetContainerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null when the inflated layout has no d5r child; a view built in code without inflation
        // never sets it.
        contentContainer = findViewById(R.id.d5r);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (panelHeight > 0) {
            // For example, a panelHeight of 600 measures exactly 600 px, whatever room the parent
            // offers.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(panelHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
