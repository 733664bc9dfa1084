/*
 * Callback interface with one method, run when a tooltip is shown.
 */
package X;

/** Hears a tooltip appear. */
public interface OnTooltipShowListener {
    void onShow();
}
