/*
 * Collects Android UI helpers: unit conversions from the context's display metrics, screen and
 * status bar sizes, a guarded visibility setter, and toast display. Density dpi and the screen
 * size string are cached in static fields on their first successful read and are then returned
 * without reading again. When called off the main thread, showToast reposts itself through
 * ToastRunnable; on the main thread it sends the message to a CustomToastHost context or to a
 * system Toast.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;

import handler.AsyncTraceHandler;

/**
 * Android UI 相关通用工具。
 *
 */
public final class UiUtils {

    /**
     * Empty means not yet computed; getScreenSize fills it in as "width*height".
     */
    public static String cachedScreenSize = "";
    /**
     * -1 marks the density as not yet read.
     */
    public static int cachedDensityDpi = -1;

    /**
     * dip 转 px
     *
     * @param context 当前上下文对象
     * @param dipValue dip 值
     * @return dip 按当前屏幕密度换算后的 px 值
     */
    public static float dpToPx(Context context, float dipValue) {
        float value = 0.0f;
        if (context != null) {
            // Adds 0.5 but still returns a float, so density 3.0 and 4dp give 12.5; a null context
            // gives 0.
            value = context.getResources().getDisplayMetrics().density * dipValue + 0.5f;
        }
        return value;
    }

    /**
     * 显示 Toast
     *
     * @param context 当前上下文对象，实现了 CustomToastHost 时显示自定义 Toast
     * @param message toast 显示内容
     */
    public static void showToast(Context context, int type, int duration, int gravity, String message) {
        // A null context or an empty message shows nothing.
        if (context != null && !StringUtils.isEmpty(message)) {
            //如果当前是非主线程，使用主线程 Handler 更换调用线程
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Looper mainLo = Looper.getMainLooper();
                AsyncTraceHandler mainHandler = new AsyncTraceHandler(mainLo);
                // The runnable calls back into showToast on the main thread, where the other
                // branches then run.
                mainHandler.post(new ToastRunnable(context, type, duration, gravity, message));
            } else if (context instanceof CustomToastHost) {
                //0为Short, 1为Long, 其余为自定义时长
                if (duration == Toast.LENGTH_LONG) {
                    ((CustomToastHost) context).showCustomLongToast(type, message);
                } else {
                    // A custom host receives LENGTH_SHORT as 2000 ms; any value other than
                    // LENGTH_LONG passes through as a custom duration.
                    if (duration == Toast.LENGTH_SHORT) {
                        duration = 2 * 1000;
                    }
                    ((CustomToastHost) context).showCustomToast(type, message, duration, gravity);
                }
            } else {
                try {
                    // Other contexts get a system Toast placed at gravity with zero offsets;
                    // errors go to Logger instead of propagating.
                    Toast toast = Toast.makeText(context, message, duration);
                    if (toast != null) {
                        toast.setGravity(gravity, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    Logger.throwException(e);
                }
            }
        }
    }

    /**
     * 获取手机密度,每英寸里面有多少个"点"
     */
    public static int getDensityDpi(Context context) {
        // Reads the value from the application context once; while nothing is cached, a null
        // context returns -1.
        if (cachedDensityDpi == -1 && context != null) {
            int dpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
            cachedDensityDpi = dpi;
        }
        return cachedDensityDpi;
    }

    /**
     * 获取屏幕高度。
     *
     * @param activity 上下文
     * @return 屏幕高度，异常时返回 0
     */
    public static int getScreenHeight(Context activity) {
        if(activity == null) {
            return 0;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int nHeight = 0;
        if (dm != null) {
            nHeight = dm.heightPixels;
        }
        return nHeight;
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context 上下文
     * @return 屏幕尺寸字符串
     */
    public static String getScreenSize(Context context) {
        // Caches only when both sides are positive, e.g. 1080 and 2340 give "1080*2340"; otherwise
        // "" is returned and the next call tries again.
        if (StringUtils.isEmpty(cachedScreenSize) && context != null) {
            int width = getScreenWidth(context);
            int height = getScreenHeight(context);
            if (width > 0 && height > 0) {
                cachedScreenSize = width + "*" + height;
            }
        }
        return cachedScreenSize;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if(context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int nWidth = 0;
        if (dm != null) {
            nWidth = dm.widthPixels;
        }
        return nWidth;
    }

    /**
     * 获取状态条/通知条高度
     */
    public static int getStatusBarHeight(Context context) {
        if(context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        // Looks up the framework dimen by name; an id of 0 means it was not found, and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * px 转 dp
     *
     * @param context 当前上下文对象
     * @param pxValue px 值
     * @return px 按当前屏幕密度换算后的 dip 值
     */
    public static int pxToDp(Context context, float pxValue) {
        int value = 0;
        if (context != null) {
            // Rounds half up for positive values: density 2.0 and 25px give 12.5 + 0.5, which is
            // cast to 13.
            value = (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return value;
    }

    /**
     * 安全设置 View 可视性。
     *
     * @param view       控件实例
     * @param visibility 期望的可视性
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view == null) {
            return;
        }

        // Skips the call when the view already has this visibility.
        if (view.getVisibility() == visibility) {
            return;
        }

        // Values other than VISIBLE, INVISIBLE and GONE are ignored.
        if (visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(visibility);
        }
    }

    /**
     * sp 转 px
     *
     * @param context 当前上下文对象
     * @param spValue sp 值
     * @return sp 按当前屏幕密度换算后的 px 值
     */
    public static float spToPx(Context context, float spValue) {
        float value = 0.0f;
        if (context != null) {
            // applyDimension scales by the metrics' scaledDensity, so the user's font scale
            // applies and the result is not rounded, e.g. scaledDensity 3.0 and 14sp give 42.
            value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        }
        return value;
    }
}
