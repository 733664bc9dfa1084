/*
 * A mutable bag of settings filled in before a tooltip is shown; TooltipPresenter reads the
 * anchor, placement, offset and animation fields.
 */
package X;

import android.view.View;

/**
 * What a Tux tooltip shows and how: its anchor (a view, or a screen point anchorX/anchorY, -1 = unset), placement,
 * distance (offset) and arrow shift, content view, arrow, timings (negative = the tooltip's default) and callbacks.
 */
public final class TooltipConfig {
    public View anchorView;
    public int anchorX = -1;
    public int anchorY = -1;
    /**
     * TOP unless set; values outside 1..4 are placed like TOP by the presenter's default branch.
     */
    public int placement = TooltipPlacement.TOP;
    public int offset;
    public int arrowOffsetX;
    public int arrowOffsetY;
    public View customView;
    /**
     * Null means no colour is set; TooltipPresenter has DEFAULT_ARROW_COLOR.
     */
    public Integer arrowColor;
    public boolean showArrow = true;
    public long autoDismissMs = -1;
    public long animDuration = -1;
    public boolean animated = true;
    public boolean touchOutside = true;
    public boolean touchable;
    public boolean forceShow;
    public View.OnClickListener touchListener;
    public OnTooltipDismissListener dismissCallback;
    public OnTooltipShowListener showCallback;
}
