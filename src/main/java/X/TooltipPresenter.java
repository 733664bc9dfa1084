/*
 * Computes where a tooltip window goes and fades it in or out. fitsInScreen measures the root view
 * without bounds, finds the anchor box, writes position for the placement, and checks it against
 * the display size. position is shared state that fitsInScreen writes and callers read.
 * adjustedOffset is mutable and read by fitsInScreen, so it must be set before the call.
 */
package X;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Places a tooltip (its rootView) next to its anchor and animates it in and out. The position is the window's
 * top-left on screen: centred on the anchor's side named by config.placement (START/END are left/right once the
 * window has swapped them for RTL), adjustedOffset away from it, shifted by the arrow offset along that side.
 */
public final class TooltipPresenter {
    public static final int DEFAULT_ARROW_COLOR = Color.BLACK;

    public final Context context;
    public TooltipConfig config;
    public final TooltipView tooltipView;
    public final View rootView;
    public final int minOffset;
    public int adjustedOffset;
    public final Point position = new Point();

    public TooltipPresenter(Context context, TooltipConfig config, TooltipView tooltipView, View rootView) {
        this.context = context;
        this.config = config;
        this.tooltipView = tooltipView;
        this.rootView = rootView;
        // minOffset is always 0 here, and adjustedOffset stays 0 until something sets it.
        this.minOffset = 0;
    }

    /** Computes the position for the current placement; true when the whole tooltip is then on screen. */
    public boolean fitsInScreen() {
        int anchorX;
        int anchorY;
        int anchorWidth = 0;
        int anchorHeight = 0;
        // An anchor view wins over anchorX/anchorY; a point anchor has zero width and height.
        if (config.anchorView != null) {
            int[] location = new int[2];
            // Screen coordinates, so the result can be compared with the display width and height.
            config.anchorView.getLocationOnScreen(location);
            anchorX = location[0];
            anchorY = location[1];
            anchorWidth = config.anchorView.getWidth();
            anchorHeight = config.anchorView.getHeight();
        } else {
            anchorX = config.anchorX;
            anchorY = config.anchorY;
        }
        // UNSPECIFIED lets the content take its natural size; measure must run before
        // getMeasuredWidth and getMeasuredHeight are read.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        switch (config.placement) {
            case TooltipPlacement.BOTTOM:
                // With an anchor at x 100 and width 200, a tooltip width of 120 and arrowOffsetX
                // 0, x = 100 + 100 - 60 = 140; with anchorY 500, anchor height 40 and
                // adjustedOffset 8, y = 548.
                position.x = anchorX + anchorWidth / 2 - width / 2 + config.arrowOffsetX;
                position.y = anchorY + anchorHeight + adjustedOffset;
                break;
            case TooltipPlacement.START:
                // START puts the tooltip fully left of the anchor, with its right edge
                // adjustedOffset from the anchor's left edge.
                position.x = anchorX - width - adjustedOffset;
                position.y = anchorY + anchorHeight / 2 - height / 2 + config.arrowOffsetY;
                break;
            case TooltipPlacement.END:
                position.x = anchorX + anchorWidth + adjustedOffset;
                position.y = anchorY + anchorHeight / 2 - height / 2 + config.arrowOffsetY;
                break;
            // TOP and any unknown placement land here: centred above the anchor, with the bottom
            // edge adjustedOffset over it.
            default:
                position.x = anchorX + anchorWidth / 2 - width / 2 + config.arrowOffsetX;
                position.y = anchorY - height - adjustedOffset;
                break;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The display metrics cover the whole screen. Any edge outside it gives false, but
        // position has still been updated.
        return position.x >= 0 && position.y >= 0
                && position.x + width <= metrics.widthPixels && position.y + height <= metrics.heightPixels;
    }

    /** Fades the tooltip in (show) or out over config.animDuration; without animation it just appears or goes. */
    public void animateVisibility(Point at, boolean show) {
        // Cancelling first stops a running fade from overriding the new one.
        rootView.animate().cancel();
        if (!config.animated) {
            // Only alpha changes here.
            rootView.setAlpha(show ? 1f : 0f);
            return;
        }
        if (show) {
            // Starting from 0 makes a show fade in even when the view was already visible.
            rootView.setAlpha(0f);
        }
        // A negative duration is clamped to 0, which ends the fade at once.
        rootView.animate().alpha(show ? 1f : 0f).setDuration(Math.max(config.animDuration, 0L)).start();
    }
}
