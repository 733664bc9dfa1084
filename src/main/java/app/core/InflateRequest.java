/*
 * Mutable pooled holder that carries one inflation job from caller to worker to handler.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class InflateRequest {
    public AsyncInflater inflater;
    public InflateCallback callback;
    public int resId;
    public ViewGroup parent;
    public View view;
}
