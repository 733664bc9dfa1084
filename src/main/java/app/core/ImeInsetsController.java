/*
 * Shows and hides the soft keyboard for one view through the platform WindowInsetsController,
 * falling back to SoftKeyboardController behavior otherwise. focusAndShow requests the IME insets
 * when a controller exists and then always calls the superclass. hideKeyboard, when a controller
 * exists, hides the IME through it and skips the superclass entirely.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeInsetsController extends SoftKeyboardController {
    public final View view2;

    public ImeInsetsController(View view) {
        super(view);
        this.view2 = view;
    }

    @Override
    public final void focusAndShow() {
        View view = this.view2;
        if (view != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 33) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
            }
        }
        View view2 = this.view2;
        if (view2 != null) {
            // getWindowInsetsController may return null, for example when the view is not
            // attached, and then only the superclass path runs.
            WindowInsetsController insetsController = view2.getWindowInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.ime());
            }
        }
        super.focusAndShow();
    }

    @Override
    public final void hideKeyboard() {
        View view = this.view2;
        if (view != null) {
            WindowInsetsController controller = view.getWindowInsetsController();
            if (controller != null) {
                // The flag starts false and is checked right after the listener is registered; if
                // it is still false, the input method manager also hides the keyboard for the
                // view's window.
                AtomicBoolean available = new AtomicBoolean(false);
                ControllableInsetsListener listener = new ControllableInsetsListener(available);
                controller.addOnControllableInsetsChangedListener(listener);
                // fall back to the input method manager when the IME insets are not controllable
                if (!available.get() && this.view2 != null) {
                    Object service = this.view2.getContext().getSystemService("input_method");
                    InputMethodManager imm = (InputMethodManager) service;
                    imm.hideSoftInputFromWindow(this.view2.getWindowToken(), 0);
                }
                // The listener is removed right away, so it serves only this one availability
                // check.
                controller.removeOnControllableInsetsChangedListener(listener);
                controller.hide(WindowInsets.Type.ime());
                return;
            }
        }
        super.hideKeyboard();
    }
}
