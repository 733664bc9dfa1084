/*
 * Answers accessibility queries for the virtual children of a VirtualViewHelper's host by reading
 * and changing that helper's focus fields. Node requests return copies of the helper's getNodeInfo
 * result, and focus lookups read accessibilityFocusId or keyboardFocusId, where Integer.MIN_VALUE
 * means no view. Actions on id -1 go to the host view. Focus actions update the helper and send
 * events through it, and all other actions go to performActionForVirtualView.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExploreNodeProvider extends NodeProvider {
    public final VirtualViewHelper host;

    public ExploreNodeProvider(VirtualViewHelper helper) {
        this.host = helper;
    }

    @Override
    public final NodeInfoCompat createNodeInfo(int virtualViewId) {
        NodeInfoCompat info = this.host.getNodeInfo(virtualViewId);
        // The node is copied with obtain, so the caller owns an instance separate from the one
        // getNodeInfo built.
        AccessibilityNodeInfo copy = AccessibilityNodeInfo.obtain(info.info);
        return new NodeInfoCompat(copy);
    }

    @Override
    public final NodeInfoCompat findFocusedNode(int direction) {
        int virtualId;
        // Any direction other than accessibility focus is answered with the keyboard-focused
        // virtual view.
        if (direction == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            virtualId = host.accessibilityFocusId;
        } else {
            virtualId = host.keyboardFocusId;
        }

        // No virtual view holds this focus.
        if (virtualId == Integer.MIN_VALUE) {
            return null;
        }

        return createNodeInfo(virtualId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Id -1 stands for the host view itself, so the action runs on the real view.
        if (virtualViewId == -1) {
            return host.host.performAccessibilityAction(action, arguments);
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: {
                // Accessibility focus is granted only while touch exploration is on; otherwise the
                // case ends in return false. Refocusing the current holder also returns false and
                // sends nothing.
                if (host.accessibilityManager.isEnabled() &&
                        host.accessibilityManager.isTouchExplorationEnabled()) {
                    int previousId = host.accessibilityFocusId;
                    if (previousId == virtualViewId) {
                        return false;
                    }
                    // The old holder is cleared first, with an invalidate and a FOCUS_CLEARED
                    // event, so at most one virtual view holds accessibility focus.
                    if (previousId != Integer.MIN_VALUE) {
                        host.accessibilityFocusId = Integer.MIN_VALUE;
                        host.host.invalidate();
                        host.sendEventForVirtualView(previousId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    }
                    host.accessibilityFocusId = virtualViewId;
                    host.host.invalidate();
                    host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    return true;
                }
            }
            return false;

            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: {
                // Only the view that currently holds accessibility focus can have it cleared.
                if (host.accessibilityFocusId == virtualViewId) {
                    host.accessibilityFocusId = Integer.MIN_VALUE;
                    host.host.invalidate();
                    host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                    return true;
                }
            }
            return false;

            case AccessibilityNodeInfo.ACTION_FOCUS: {
                return host.requestKeyboardFocusForVirtualView(virtualViewId);
            }

            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS: {
                return host.clearKeyboardFocusForVirtualView(virtualViewId);
            }

            default: {
                // Other actions are handled by the subclass
                return host.performActionForVirtualView(virtualViewId, action);
            }
        }
    }
}
