/*
 * Holds one video view target per component. The weakly referenced view and the shared store are
 * static, so all instances share them.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class ViewTargetHolder extends BasePlayerComponent {
    public static WeakReference<VideoView> viewRef;
    public static final SharedStore sharedStore = new SharedStore();
    public VideoView target;

    public ViewTargetHolder(ComponentContext componentContext) {
        super(componentContext);
    }
}
