// Stand-in for ByteDance Tux's immersion (system bar) helper of an activity: applies bar colours and status bar font to its window.
package X;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ImmersionHelper {
    public final Activity activity;

    public ImmersionHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionHelper of(Activity activity) {
        return new ImmersionHelper(activity);
    }

    public void apply(Integer statusBarColor, Integer navigationBarColor, boolean darkFont) {
        Window window = activity.getWindow();
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
