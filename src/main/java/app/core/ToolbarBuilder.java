/*
 * Gathers window bar settings into a ToolbarState through setters and writes them all to the
 * activity's window in one apply call. The setters only change the state, so nothing reaches the
 * window until apply runs, and each apply reflects every setter called before it. applyTheme is
 * separate: it resolves a theme attribute to a style resource and layers that style onto the
 * activity's theme.
 */
package app.core;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Collects the status bar, navigation bar and action bar settings of an activity; apply writes
 * them to its window.
 */
public final class ToolbarBuilder {
    public final Activity activity;
    public final ToolbarState toolbarState = new ToolbarState();

    public ToolbarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ToolbarBuilder from(Activity activity) {
        return new ToolbarBuilder(activity);
    }

    /**
     * Applies the style the theme attribute points at, if the theme sets it.
     */
    public static void applyTheme(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        // With true, resolveAttribute follows references, so an attribute that points at another
        // attribute still yields the style id. A resourceId of 0 means the attribute held a plain
        // value rather than a style, so it is skipped.
        if (activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            activity.getTheme().applyStyle(value.resourceId, true);
        }
    }

    public void setStatusBarColor(int colorRes) {
        toolbarState.statusBarColor = colorRes;
    }

    public void setShadowVisible(boolean visible) {
        toolbarState.shadowVisible = visible;
    }

    public void setShadowEnabled(boolean enabled) {
        // Same effect as setShadowVisible: both only set the flag that apply reads.
        setShadowVisible(enabled);
    }

    public void setAutoHide(int visibility) {
        // Stores a View visibility constant. apply shows the action bar for View.VISIBLE and hides
        // it for any other value, such as View.GONE.
        toolbarState.visibility = visibility;
    }

    public void setLiftOnScroll(boolean liftOnScroll) {
        toolbarState.liftOnScroll = liftOnScroll;
    }

    public void apply() {
        ToolbarState state = toolbarState;
        Window window = activity.getWindow();
        // Read before getDecorView below, which creates the decor if it is absent, so this records
        // whether the decor already existed.
        boolean decorReady = window.peekDecorView() != null;
        // A nonzero statusBarColor is a resource id, resolved through the context. Otherwise
        // primaryColor is already a color value and is used as is; for example, 0 with a
        // primaryColor of 0xFF000000 gives opaque black.
        int statusColor = state.statusBarColor != 0 ? ContextCompat.getColor(activity, state.statusBarColor) : state.primaryColor;
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(state.secondaryColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Immersive lays the content out under a see-through status bar.
        if (state.immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            // Clearing the flags when not immersive undoes an earlier immersive apply, and every
            // other flag already on the decor is kept.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        decor.setSystemUiVisibility(flags);
        // The action bar is only touched when the window had its decor before this apply, so an
        // apply made before the activity's onCreate does not set up the support action bar early.
        if (activity instanceof AppCompatActivity && decorReady) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // Elevation is only set to 0 when the shadow is off; a true shadowVisible leaves
                // the current elevation as it is.
                if (!state.shadowVisible) {
                    actionBar.setElevation(0f);
                }
                // Hiding on scroll needs an overlay action bar.
                if (window.hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
                    actionBar.setHideOnContentScrollEnabled(state.liftOnScroll);
                }
                if (state.visibility == View.VISIBLE) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }
}
