/*
 * Draws a circular progress view: a translucent full-circle track, a white round-capped arc
 * growing clockwise from the top, and the percentage as centred text. setProgress, setRingWidth
 * and setProgressTextSize only store values and invalidate, so each change appears on the next
 * onDraw. getPercent turns progress and total into a clamped, rounded whole percent, and both the
 * arc and the label read it.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring with the percentage in its middle (the full-app download progress on the home
 * and in the download dialog; the zoom level on the detail page).
 */
public class FloatingView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    public float progress;
    public float total = 100.0f;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setRingWidth(DimensionUtils.dp(3));
        setProgressTextSize(DimensionUtils.dp(12));
    }

    public final void setRingWidth(float width) {
        trackPaint.setStrokeWidth(width);
        ringPaint.setStrokeWidth(width);
        invalidate();
    }

    public final void setProgressTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /** progress out of total; a total of 0 or less shows an empty ring. */
    public final void setProgress(float progress, float total) {
        this.progress = progress;
        this.total = total;
        invalidate();
    }

    public final int getPercent() {
        if (total <= 0.0f) {
            return 0;
        }
        // Progress is clamped to 0..total before scaling: progress 37.4 of 50 gives round(74.8) =
        // 75, and 60 of 50 gives 100.
        return Math.round(Math.max(0.0f, Math.min(progress, total)) * 100.0f / total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes straddle their path, so the oval is inset by half the stroke width; without this
        // the ring's outer half would be clipped at the view edge.
        float inset = ringPaint.getStrokeWidth() / 2.0f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The arc starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 75
        // percent draws 270 degrees.
        canvas.drawArc(bounds, -90.0f, getPercent() * 3.6f, false, ringPaint);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the middle of the text sits at the view's centre.
        float baseline = getHeight() / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f;
        canvas.drawText(getPercent() + "%", getWidth() / 2.0f, baseline, textPaint);
    }
}
