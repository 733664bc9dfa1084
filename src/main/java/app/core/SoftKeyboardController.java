/*
 * Shows or hides the soft keyboard for a view: show picks a target view and posts a task on it,
 * and hide asks the input method manager to close the keyboard for the view's window.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class SoftKeyboardController extends KeyboardControllerBase {

    public final View view;

    public SoftKeyboardController(View view) {
        this.view = view;
    }

    @Override
    public void show() {
        View target = view;
        if (target == null) {
            return;
        }
        // A view in edit mode or that edits text is itself the target and is given focus.
        if (!target.isInEditMode() && !target.onCheckIsTextEditor()) {
            // Fall back to the focused view, then to the content view.
            target = target.getRootView().findFocus();
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
                if (target == null) {
                    return;
                }
            }
        } else {
            target.requestFocus();
        }
        // Without window focus nothing is posted, so the keyboard is not shown.
        if (target.hasWindowFocus()) {
            target.post(new ShowKeyboardTask(target));
        }
    }

    public void hide() {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
