/*
 * Draws a translucent frame around a clear window. onDraw paints four rectangles that tile the
 * area outside visibleRect, all with one paint set up in the constructor. A new visibleRect shows
 * only on the next draw.
 */
package X;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The dimmed mask over a crop preview: everything outside visibleRect is darkened, the rect itself
 * stays clear. With no rect the whole view is clear.
 */
public class CropOverlayView extends View {
    public Rect visibleRect;
    private final Paint maskPaint = new Paint();

    public CropOverlayView(Context context) {
        super(context);
        // Alpha 128 of 255 gives black at about half opacity.
        maskPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = visibleRect;
        if (rect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width, while the side bands cover only the rect's
        // height. No area is painted twice, so the dimming stays even.
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);
        // Example: in a 100x200 view with rect (20,50,80,150), the bands cover y 0–50, y 150–200,
        // and x 0–20 and x 80–100 between y 50 and 150.
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
    }
}
