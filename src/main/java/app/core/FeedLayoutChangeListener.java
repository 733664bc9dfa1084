/*
 * Recomputes the feed screen's insets whenever the observed view's layout changes, and applies
 * them to the FeedFragment's views. Each pass derives the navigation bar height (cached in
 * NotchState), cutout presence and screen size. It then compares aspect ratios with 16:9 to choose
 * the tip view's height, stores the usable height in LayoutOffsetState.offset and zeroes the retry
 * view's height. Finally it passes each view pager child tagged with an AwemeVideoViewHolder to a
 * ViewTagDispatcher. NotchState and LayoutOffsetState are static, so their values are shared by
 * all instances.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;
import com.tiktok.lite.go.R;

import kotlin.Pair;

public final class FeedLayoutChangeListener implements View.OnLayoutChangeListener {
    public final FeedFragment feedFragment;

    public FeedLayoutChangeListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        FeedFragment feedFragment = this.feedFragment;
        // Work is skipped only when the fragment is already initialized and all four bounds equal
        // the old ones. A change to any edge reruns it.
        if (!(feedFragment.layoutInitialized
                && oldLeft == left
                && oldTop == top
                && oldBottom == bottom
                && oldRight == right)) {
            Context context = feedFragment.getContext();
            View tipView = feedFragment.tipView;
            View bottomView = feedFragment.retryView;

            // Without a context nothing is recomputed, yet layoutInitialized is still set below,
            // so a later call with unchanged bounds will not retry.
            if (context != null) {
                // Navigation bar height, measured once and cached in NotchState
                int navBarHeight = NotchState.navigationBarHeight;
                // The cache only sticks for positive values. A measured height of 0 or less is
                // stored but recomputed on the next pass.
                if (navBarHeight <= 0) {
                    // Both flags read the force_fsg_nav_bar global setting and need
                    // DeviceCompatUtils support. Forced means the setting equals 1; gesture mode
                    // means it is not 1 on API 28 or later.
                    boolean fsgNavBarForced = DeviceCompatUtils.isFsgNavBarSupported()
                            && Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 1;
                    boolean fsgGestureNav = DeviceCompatUtils.isFsgNavBarSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            && Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 1;
                    // When forced, the bar height is taken as 0 without measuring the display.
                    if (!fsgNavBarForced) {
                        Activity activity;
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        } else {
                            activity = null;
                        }
                        // The display comes from the application's WindowManager, so this
                        // measurement does not depend on the context being an Activity.
                        WindowManager manager = (WindowManager) AppContextManager.application.getSystemService("window");
                        // getDefaultDisplay goes through HeliosApiHook. An intercepted call uses
                        // preInvoke's returnValue, otherwise the real method runs. postInvoke is
                        // told the result and which path ran.
                        HeliosApiHook hook = new HeliosApiHook();
                        Object[] args = new Object[0];
                        ExtraInfo info = new ExtraInfo(false, "()Landroid/view/Display;",
                                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpWl6Z6XX/lpc5y08M33sC21WHuZrd6Oduj40gKp4JfurxoEDRM=");
                        Result result = hook.preInvoke(4068, "android/view/WindowManager", "getDefaultDisplay",
                                manager, args, "android.view.Display", info);
                        Display display;
                        if (result.intercept) {
                            hook.postInvoke(null, 4068, "android/view/WindowManager", "getDefaultDisplay", manager,
                                    args, info, false);
                            display = (Display) result.returnValue;
                        } else {
                            display = manager.getDefaultDisplay();
                            hook.postInvoke(display, 4068, "android/view/WindowManager", "getDefaultDisplay",
                                    manager, args, info, true);
                        }
                        DisplayMetrics realMetrics = new DisplayMetrics();
                        try {
                            // getRealMetrics is called reflectively. Any failure, including a null
                            // display, sets the bar height to 0.
                            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                                    .invoke(display, realMetrics);
                            int realHeight = realMetrics.heightPixels;
                            int visibleBottom;
                            // With an Activity, and when Build.BRAND equals the checked string,
                            // the bottom of the window's visible frame is used. Otherwise the
                            // display's reported height is used.
                            if (activity != null && TextUtils.equals("OnePlus", Build.BRAND)) {
                                View decorView = activity.getWindow().getDecorView();
                                Rect rect = new Rect();
                                decorView.getWindowVisibleDisplayFrame(rect);
                                visibleBottom = rect.bottom;
                            } else {
                                visibleBottom = display.getHeight();
                            }
                            // The bar height is the real height minus the visible bottom, for
                            // example 2400 - 2274 = 126.
                            navBarHeight = realHeight - visibleBottom;
                        } catch (Exception e) {
                            navBarHeight = 0;
                        }
                    } else {
                        navBarHeight = 0;
                    }
                    // True when a vendor system property is non-empty, the API level is 28 or
                    // later, and either of two navigation settings is nonzero.
                    boolean smartisanGestureNav = !TextUtils.isEmpty(SystemPropertyReader.getSystemProperty("ro.smartisan.version"))
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            && (Settings.Global.getInt(context.getContentResolver(), "navigationbar_trigger_mode", 0) != 0
                            || Settings.Global.getInt(context.getContentResolver(), "nav_fixed_mode", 0) != 0);
                    // notchHidden means the device has a notch and display_notch_status reads 0.
                    boolean notchHidden = DeviceCompatUtils.hasNotch()
                            && Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 0;
                    int notchHeight = NotchState.notchHeight;
                    // The notch height is cached like the bar height. On a notch device, a vendor
                    // utility class is loaded reflectively and element 1 of its size array is
                    // taken, with 0 on any Throwable. That value is cached even when it is 0.
                    if (notchHeight <= 0) {
                        if (!DeviceCompatUtils.hasNotch()) {
                            notchHeight = 0;
                        } else {
                            int[] defaultSize = {0, 0};
                            try {
                                Class<?> utilClass =
                                        context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                                int[] notchSize = (int[]) utilClass.getMethod("getNotchSize").invoke(utilClass);
                                notchHeight = notchSize[1];
                            } catch (Throwable e) {
                                notchHeight = defaultSize[1];
                            }
                            NotchState.notchHeight = notchHeight;
                        }
                    }
                    int statusBarHeight = DimensionUtils.getStatusBarHeight(context);
                    // && binds before ||. The status bar height is therefore subtracted when the
                    // notch is hidden with a positive height, or in either gesture mode, for
                    // example 180 - 80 = 100. The result can drop to 0 or below, which the cache
                    // check above treats as unset.
                    if (notchHidden && notchHeight > 0 || fsgGestureNav || smartisanGestureNav) {
                        navBarHeight -= statusBarHeight;
                    }
                    NotchState.navigationBarHeight = navBarHeight;
                }
                // On API 23 and later the context is cast to Activity without a check, so this
                // path requires an Activity context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = (Activity) context;
                    WindowInsets rootWindowInsets =
                            activity.getWindow().getDecorView().getRootWindowInsets();
                    // Null root insets leave NotchState.hasCutout at its previous value.
                    if (rootWindowInsets != null) {
                        Object displayCutout;
                        // API 28 and later expose getDisplayCutout directly; API 23 to 27 go
                        // through ReflectInvoker.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            displayCutout = rootWindowInsets.getDisplayCutout();
                        } else {
                            displayCutout =
                                    ReflectInvoker.getDisplayCutout(
                                            WindowInsets.class, rootWindowInsets);
                        }
                        NotchState.hasCutout = displayCutout != null;
                    }
                }
                boolean hasCutout = NotchState.hasCutout;
                int statusBarHeight = DimensionUtils.getStatusBarHeight(context);
                // This second lookup uses the Activity's own WindowManager. For any other context,
                // display stays null and the ScreenSize fallback below is used.
                Display display = null;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity != null) {
                        WindowManager windowManager = activity.getWindowManager();
                        if (windowManager != null) {
                            HeliosApiHook hook = new HeliosApiHook();
                            Object[] args = new Object[0];
                            ExtraInfo info = new ExtraInfo(false, "()Landroid/view/Display;",
                                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcpWl6Z6XX/lpc5y08M33sC21WHuZrdueYOvN3iet4JuilU+8GeBbRyXXBw==");
                            Result result = hook.preInvoke(4068, "android/view/WindowManager", "getDefaultDisplay",
                                    windowManager, args, "android.view.Display", info);
                            if (result.intercept) {
                                hook.postInvoke(null, 4068, "android/view/WindowManager", "getDefaultDisplay",
                                        windowManager, args, info, false);
                                display = (Display) result.returnValue;
                            } else {
                                display = windowManager.getDefaultDisplay();
                                hook.postInvoke(display, 4068, "android/view/WindowManager", "getDefaultDisplay",
                                        windowManager, args, info, true);
                            }
                        }
                    }
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // A failed or skipped getRealMetrics leaves both dimensions at 0, which selects
                // the ScreenSize fallback.
                if (display != null) {
                    try {
                        display.getRealMetrics(displayMetrics);
                    } catch (Exception ignored) {
                    }
                }
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                Pair pair;
                if (heightPixels > 0 && widthPixels > 0) {
                    pair = new Pair<>(widthPixels, heightPixels);
                } else {
                    int[] screenSize;
                    screenSize = ScreenSize.getScreenSize();
                    pair = new Pair<>(
                            screenSize[0],
                            ScreenSize.getScreenHeight());
                }
                // n takes the pair's first value. With a cutout, it grows by the status bar height
                // only when neither DeviceCompatUtils check is true.
                int n = (Integer) pair.getFirst();
                if (hasCutout) {
                    if (!(DeviceCompatUtils.isFsgNavBarSupported() || DeviceCompatUtils.hasNotch())) {
                        n += statusBarHeight;
                    }
                }
                int screenWidth = ScreenSize.getScreenSize()[0];
                // systemNavHeight starts as the status bar height and is the candidate height for
                // the tip view. The branches below either keep it or set it to 0.
                int systemNavHeight = DimensionUtils.getStatusBarHeight(context);
                // visibleHeight removes the navigation bar height, which may be 0 or negative
                // after the steps above.
                int visibleHeight = n - navBarHeight;

                // Decide whether the status bar placeholder keeps its height by comparing aspect ratios with 16:9
                double ratio = 1.7777777777777777;
                double height = visibleHeight;
                double heightWithoutStatusBar = height - systemNavHeight;
                // extraInset is 0, so insetRatio equals ratioWithoutStatusBar and fullRatio equals
                // height / width.
                double extraInset = 0;
                double width = screenWidth;
                double insetRatio = (heightWithoutStatusBar - extraInset) / width;
                double ratioWithoutStatusBar = heightWithoutStatusBar / width;
                double fullRatio = (height - extraInset) / width;
                // With a navigation bar, a screen already narrower than 16:9 drops the
                // placeholder. Otherwise the placeholder is kept while the height without the
                // status bar stays above 16:9. At width 1080 with a status bar of 80,
                // visibleHeight 2200 gives 2120/1080 ≈ 1.963, so 80 is kept.
                if (navBarHeight > 0) {
                    if (!(height / width < ratio)) {
                        if (!(insetRatio > ratio)) {
                            // If even the full height is below 16:9, the placeholder is dropped.
                            // Otherwise it is dropped when removing the status bar falls below
                            // 16:9, or overshoots it by more than the full height does. For
                            // example, visibleHeight 1980 gives about 1.833 full and 1900/1080 ≈
                            // 1.759 without. fullExcess ≈ 0.056 is positive and reducedExcess ≈
                            // -0.019 is negative, so the placeholder becomes 0.
                            if (!(ratioWithoutStatusBar < ratio) || !(fullRatio < ratio)) {
                                double fullExcess = fullRatio - ratio;
                                if (fullExcess > 0.0) {
                                    double reducedExcess = ratioWithoutStatusBar - ratio;
                                    if (reducedExcess < 0.0 || fullExcess < reducedExcess) {
                                        systemNavHeight = 0;
                                    }
                                }
                            } else {
                                systemNavHeight = 0;
                            }
                        }
                    } else {
                        systemNavHeight = 0;
                    }
                } else if (!(insetRatio >= ratio)) {
                    if (!(ratioWithoutStatusBar < ratio) || !(fullRatio < ratio)) {
                        double fullExcess = fullRatio - ratio;
                        if (fullExcess > 0.0) {
                            double reducedExcess = ratioWithoutStatusBar - ratio;
                            if (reducedExcess < 0.0 || fullExcess < reducedExcess) {
                                systemNavHeight = 0;
                            }
                        }
                    } else {
                        systemNavHeight = 0;
                    }
                }

                // The usable feed height, shared statically through LayoutOffsetState, is the
                // visible height minus the placeholder that was kept.
                LayoutOffsetState.offset = visibleHeight - systemNavHeight;
                if (tipView != null) {
                    ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
                    // tipView must already have LinearLayout.LayoutParams. Null params throw here,
                    // and any other type fails the cast.
                    if (layoutParams == null)
                        throw new NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams");
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                    // Params are reapplied only on a real change, because setLayoutParams requests
                    // another layout pass.
                    if (linearParams.height != systemNavHeight) {
                        linearParams.height = systemNavHeight;
                        tipView.setLayoutParams(linearParams);
                    }
                }
                if (bottomView != null) {
                    ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
                    if (bottomLayoutParams == null)
                        throw new NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams");
                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayoutParams;
                    // The retry view is collapsed to height 0 on every pass that reaches here.
                    if (bottomParams.height != 0) {
                        bottomParams.height = 0;
                        bottomView.setLayoutParams(bottomParams);
                    }
                }
                ViewTagDispatcher dispatcher = new ViewTagDispatcher();
                ViewGroup viewGroup = feedFragment.viewPager;
                if (viewGroup != null) {
                    // Children are walked from last to first, and the pager is re-read on each
                    // step. A missing pager or child yields a null tag, which is skipped.
                    for (int i = viewGroup.getChildCount() - 1; -1 < i; i += -1) {
                        Object tag;
                        ViewGroup pager = feedFragment.viewPager;
                        if (pager != null) {
                            View child = pager.getChildAt(i);
                            if (child != null) {
                                tag = child.getTag(R.id.dlc);
                            } else {
                                tag = null;
                            }
                        } else {
                            tag = null;
                        }

                        // Only tags stored under R.id.dlc that are AwemeVideoViewHolder instances
                        // reach the dispatcher.
                        if (tag instanceof AwemeVideoViewHolder) {
                            if (tag != null) {
                                dispatcher.invoke(tag);
                            }
                        }
                    }
                }
            }
        }
        // This is set on every call, including skipped and context-less ones, so the
        // unchanged-bounds check applies from the second call on.
        feedFragment.layoutInitialized = true;
    }
}
