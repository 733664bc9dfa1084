/*
 * Clickable text span that, when tapped, performs a stored accessibility action on the host's info
 * object, passing the span's id in a Bundle.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
    public final int action;
    public final int actionId;
    public final AccessibilityNodeHost accessibilityNode;
    public ActionSpan( int id, AccessibilityNodeHost input, int action)  {

        this.actionId = id;
        this.accessibilityNode = input;
        this.action = action;
    }

    @Override
    public final void onClick( View widget) {
        Bundle bundle = new Bundle();

        // The id under this key tells the receiver which span on the node was clicked.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        AccessibilityNodeHost nodeInfo = this.accessibilityNode;
        int action = this.action;

        nodeInfo.info.performAction(action, bundle);

    }
}
