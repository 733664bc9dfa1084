/*
 * Reports the screen width and height in pixels, measuring once and caching both values in static
 * fields that the two getters share. The display comes from WindowManager.getDefaultDisplay
 * through an API hook wrapper. When that gives no usable size, the resource DisplayMetrics are
 * used instead. Whichever getter runs first fills both fields, so the other then returns its value
 * from the cache.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public final class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;

    // 经由 Helios 钩子调用 getDefaultDisplay，钩子拦截时返回其给出的结果
    public static Display getDisplay(WindowManager windowManager) {
        // preInvoke runs before the real call and may supply the result itself. postInvoke runs on
        // both paths, passing the returned display and a flag telling whether the real call ran.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()Landroid/view/Display;",
                "dzBzEhEpEcvSUUUuTBbKc9NnF2g1fX42dOGhd9HbyDt3RKc0Axa57vJP033y/w==");
        Result result = hook.preInvoke(4068, "android/view/WindowManager", "getDefaultDisplay", windowManager, args,
                "android.view.Display", info);
        if (result.intercept) {
            hook.postInvoke(null, 4068, "android/view/WindowManager", "getDefaultDisplay", windowManager, args, info, false);
            return (Display) result.returnValue;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        hook.postInvoke(defaultDisplay, 4068, "android/view/WindowManager", "getDefaultDisplay", windowManager, args, info,
                true);
        return defaultDisplay;
    }

    /**
     * A cached height of zero counts as not yet measured. With nothing cached, a null context
     * gives 0.
     */
    public static int getScreenHeight(Context context) {
        int i = screenHeight;
        if (i != 0) {
            return i;
        }
        if (context == null) {
            return 0;
        }
        // Both fields are overwritten together from getSize; a missing WindowManager or display
        // leaves them unchanged.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            Display display = getDisplay(windowManager);
            if (display != null) {
                Point point = new Point();
                display.getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
        }
        // If either dimension is still zero, both come from DisplayMetrics; e.g. 1080 wide by 0
        // high from the display becomes widthPixels by heightPixels.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
        return screenHeight;
    }

    /**
     * Same caching and fallback as getScreenHeight but returns the width; either getter fills both
     * fields.
     */
    public static int getScreenWidth(Context context) {
        int i = screenWidth;
        if (i != 0) {
            return i;
        }
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            Display display = getDisplay(windowManager);
            if (display != null) {
                Point point = new Point();
                display.getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
        }
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        }
        return screenWidth;
    }
}
