/*
 * Receives the inflated view on the AsyncInflater's handler thread.
 */
package app.core;

import android.view.View;

public interface InflateCallback {
    void onViewInflated( View view);
}
