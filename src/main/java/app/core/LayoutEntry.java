/*
 * Holds, unchanged after construction, a PlayerVideoInfo together with a visibility flag, an
 * integer position and the FrameLayout associated with it.
 */
package app.core;

import android.widget.FrameLayout;

public final class LayoutEntry {

    public final PlayerVideoInfo target;
    public final boolean visible;
    public final int position;
    public final FrameLayout layout;

    public LayoutEntry(PlayerVideoInfo target, boolean visible, int position, FrameLayout layout) {
        this.target = target;
        this.visible = visible;
        this.position = position;
        this.layout = layout;
    }
}
