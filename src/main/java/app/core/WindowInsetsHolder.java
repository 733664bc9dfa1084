/*
 * Wraps platform WindowInsets and caches the stable insets as an InsetsValue. The copy constructor
 * carries over the other holder's cache. getStableInsets fills the cache from the four platform
 * stable-inset sides on first use, and setStableInsets replaces it. Both consume methods return
 * new SystemInsets built from the platform's consumed copy.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsHolder extends WindowInsetsBase {
    public InsetsValue stableInsets;

    public WindowInsetsHolder(SystemInsets systemInsets, WindowInsetsHolder other) {
        super(systemInsets, other);
        // other must be non-null; its cached reference is taken as is, or null if it was never
        // computed.
        this.stableInsets = other.stableInsets;
    }

    public WindowInsetsHolder(SystemInsets systemInsets, WindowInsets windowInsets) {
        super(systemInsets, windowInsets);
    }

    @Override
    public SystemInsets consumeStableInsets() {
        return SystemInsets.create(null, this.platformInsets.consumeStableInsets());
    }

    @Override
    public SystemInsets consumeSystemWindowInsets() {
        return SystemInsets.create(null, this.platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public final InsetsValue getStableInsets() {
        // A null cache means not yet computed, and once filled it is not read from the platform
        // again. Calling setStableInsets(null) makes the next call read the platform once more.
        if (this.stableInsets == null) {
            int left = this.platformInsets.getStableInsetLeft();
            int top = this.platformInsets.getStableInsetTop();
            int right = this.platformInsets.getStableInsetRight();
            int bottom = this.platformInsets.getStableInsetBottom();
            this.stableInsets = InsetsValue.of(left, top, right, bottom);
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetsValue insetsValue) {
        this.stableInsets = insetsValue;
    }
}
