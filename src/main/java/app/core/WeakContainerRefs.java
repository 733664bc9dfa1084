/*
 * Holds weak references to a FrameLayout container and a parent ViewGroup, so neither is kept
 * reachable.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class WeakContainerRefs {
    public WeakReference<FrameLayout> containerRef;
    public WeakReference<ViewGroup> parentRef;
}
