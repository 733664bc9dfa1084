// Stand-in for the Tux kit's text layout view (the app's own UI kit, not published): shows a prepared text Layout, sized to it.
package com.bytedance.tux.input;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

public class TuxTextLayoutView extends View {
    public Layout textLayout;

    public TuxTextLayoutView(Context context) {
        super(context);
    }

    public TuxTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextLayout(Layout layout) {
        this.textLayout = layout;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textLayout == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(resolveSize(textLayout.getWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(textLayout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLayout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            textLayout.draw(canvas);
            canvas.restore();
        }
    }
}
