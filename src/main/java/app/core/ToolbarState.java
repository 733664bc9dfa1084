/*
 * Plain mutable settings with no checks. By default the shadow is on and the action bar shown,
 * while immersive layout and hide-on-scroll are off.
 */
package app.core;

/**
 * The window bar settings a ToolbarBuilder applies. Colors are color values, statusBarColor a
 * color resource id (0 for none).
 */
public final class ToolbarState {
    public boolean immersive;
    public int primaryColor;
    public int secondaryColor;
    public int statusBarColor;
    public boolean shadowVisible = true;
    public int visibility = android.view.View.VISIBLE;
    public boolean liftOnScroll;
}
