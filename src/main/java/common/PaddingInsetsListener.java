/*
 * Feeds each window-insets pass to a SheetInsetsCallback together with the view's original
 * padding, so the padding is computed from a fixed base instead of growing on every pass.
 */
package common;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Hands each insets pass to the callback with the padding the view had before any insets. */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final SheetInsetsCallback callback;
    public final InitialPadding initialPadding;

    public PaddingInsetsListener(SheetInsetsCallback callback, InitialPadding initialPadding) {
        this.callback = callback;
        this.initialPadding = initialPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // A fresh copy on each pass means a callback that changes its padding argument cannot
        // alter the stored snapshot.
        InitialPadding padding = new InitialPadding(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return callback.onApplyWindowInsets(view, insets, padding);
    }
}
