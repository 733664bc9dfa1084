/*
 * Gathers the dismiss, collapse and expand accessibility actions as constants, so all sheet code
 * shares one reference to each.
 */
package common;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/** The accessibility actions a Tux sheet offers. */
public final class AccessibilityActions {
    public static final AccessibilityActionCompat DISMISS = AccessibilityActionCompat.ACTION_DISMISS;
    public static final AccessibilityActionCompat COLLAPSE = AccessibilityActionCompat.ACTION_COLLAPSE;
    public static final AccessibilityActionCompat EXPAND = AccessibilityActionCompat.ACTION_EXPAND;

    /**
     * Private so that no instance is ever made; only the constants matter.
     */
    private AccessibilityActions() {
    }
}
