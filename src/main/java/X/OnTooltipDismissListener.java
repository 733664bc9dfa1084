/*
 * Callback interface with one method, run when a tooltip is dismissed.
 */
package X;

/** Hears a tooltip close. */
public interface OnTooltipDismissListener {
    void onDismiss();
}
