// Stand-in for the Tux UI kit's status model (the app's own UI kit, not published): what a StatusView shows.
package X;

import android.graphics.drawable.Drawable;

public class StatusModel {
    public int iconType;
    public Drawable icon;
    public String title;
    /** The icon's size in pixels (0: its own). */
    public int width;
    public int height;
}
