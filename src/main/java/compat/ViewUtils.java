/*
 * Static wrappers over ViewCompat and the accessibility manager, most of them taking the view as
 * their last parameter; the class is never instantiated.
 */
package compat;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/** View helpers of the Tux sheet, taking the view last where the sheet code passes it last. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeAccessibilityAction(int actionId, View view) {
        // The arguments are swapped back into ViewCompat's view-first order.
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    public static void replaceAccessibilityAction(View view, AccessibilityNodeInfoCompat.AccessibilityActionCompat action,
            CharSequence label, AccessibilityViewCommand command) {
        // ViewCompat removes any action with the same id before adding the new one, so repeated
        // calls do not stack duplicates.
        ViewCompat.replaceAccessibilityAction(view, action, label, command);
    }

    /** Tells accessibility services that the view's actions or content changed, when any service listens. */
    public static void notifyAccessibilityStateChanged(int changeType, View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        ViewParent parent = view.getParent();
        // Skipped when no accessibility service is enabled or the view has no parent yet.
        if (manager != null && manager.isEnabled() && parent != null) {
            try {
                // The view is both the changed child and the source. A ViewParent that lacks this
                // method throws AbstractMethodError, which is swallowed so the notification is
                // simply dropped.
                parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
            } catch (AbstractMethodError ignored) {
            }
        }
    }

    public static void offsetTopAndBottom(int offset, View view) {
        // Moves the view vertically by offset pixels.
        ViewCompat.offsetTopAndBottom(view, offset);
    }
}
