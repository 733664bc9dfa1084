/*
 * Sets the label directly and, when a role is given, installs a delegate that rewrites the node's
 * class name each time the node is built.
 */
package X;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Applies an AccessibilityInfo to a view: the label as content description, the role as the node's class name. */
public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    public static void setAccessibilityInfo(View view, AccessibilityInfo info) {
        view.setContentDescription(info.label);
        // With a null role the view's existing delegate is left untouched; otherwise it is
        // replaced.
        if (info.role != null) {
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo node) {
                    // The default node setup runs first, so setClassName then overrides the class
                    // name it filled in.
                    super.onInitializeAccessibilityNodeInfo(host, node);
                    node.setClassName(info.role.className);
                }
            });
        }
    }
}
