/*
 * Holds two mutable view references, null until assigned; the holder runs no animation itself.
 */
package X;

import android.view.View;

/**
 * The tux sheet nav bar container's two bars: TuxSheetNavBarContainer$1 crossfades them from one
 * animator (collapsed fades out as expanded fades in).
 */
public final class SheetNavBarHolder {
    public View collapsedView;
    public View expandedView;
}
