/*
 * A Runnable whose behaviour is picked by id; only id 17 acts, sending a window-state-changed
 * accessibility event from the sheet's view.
 */
package Y;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;

/** Runnables holding one object, chosen by index. 17: posted once an action sheet starts: announces the shown sheet to accessibility. */
public final class ARunnableS0S0100000_1 implements Runnable {
    public final Object l0;
    public final int id;

    public ARunnableS0S0100000_1(Object l0, int id) {
        this.l0 = l0;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 17) {
            View view = ((TuxActionSheet) l0).getView();
            // With no view yet, the announcement is skipped, not retried later.
            if (view != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            }
        }
    }
}
