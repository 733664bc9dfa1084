/*
 * Sets a container's bottom padding to the current bottom system inset, keeps its other padding,
 * and passes the insets on unchanged.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ViewGroup container;

    public PaddingInsetsListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int bottomInset;
        // From API 30 only the navigation bar inset is used. Older releases read the combined
        // system window bottom inset.
        if (Build.VERSION.SDK_INT >= 30) {
            bottomInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else {
            bottomInset = insets.getSystemWindowInsetBottom();
        }

        this.container.setPadding(this.container.getPaddingLeft(), this.container.getPaddingTop(), this.container.getPaddingRight(), bottomInset);
        return insets;
    }
}
