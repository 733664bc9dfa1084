/*
 * Records when this root layout is first measured and first drawn, and logs both times under the
 * shooting_first_frame tag. It runs an optional callback once, right after the first draw has
 * finished.
 */
package com.ss.android.ugc.aweme.creativetool.common.activity;

import X.SaveLogger;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class FirstFrameRootLayout extends FrameLayout {
    /**
     * Runs at most once, after the first dispatchDraw, so it must be set before that draw or it
     * never fires.
     */
    public Runnable dispatchDrawnListener;
    public long firstDrawTime;
    public long firstMeasureTime;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener here means a layout detached before its first draw never runs it.
        this.dispatchDrawnListener = null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both times start at -1, so the <= 0 test passes only until the first pass stores a real
        // timestamp.
        if (this.firstMeasureTime <= 0) {
            this.firstMeasureTime = System.currentTimeMillis();
            SaveLogger.log("shooting_first_frame", "FirstFrameRootLayout before super.onMeasure(), TimeMillis=" + System.currentTimeMillis());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Calling super first places the timestamp and callback after the children have drawn.
        super.dispatchDraw(canvas);
        if (this.firstDrawTime <= 0) {
            this.firstDrawTime = System.currentTimeMillis();
            SaveLogger.log("shooting_first_frame", "FirstFrameRootLayout after super.dispatchDraw(), TimeMillis=" + System.currentTimeMillis());
            Runnable runnable = this.dispatchDrawnListener;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public FirstFrameRootLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves the value-2 bit clear, so the attribute set is passed through.
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask drops the attribute set
    public FirstFrameRootLayout(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        this.firstMeasureTime = -1;
        this.firstDrawTime = -1;
    }

    public final void setDispatchDrawnListener(Runnable runnable) {
        this.dispatchDrawnListener = runnable;
    }
}
