/*
 * A single operation on a View; each implementation decides what it changes.
 */
package app.core;

import android.view.View;

public interface ViewEffect {
    void apply(View view);
}
