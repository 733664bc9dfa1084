package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ss.android.ugc.aweme.thread.replacesp.SharedPreferencesManager;

/**
 * 共享偏好提供器。
 * 提供访问 SharedPreferences 的方法，满足条件时改用 SharedPreferencesManager。
 */
public final class SharedPrefsProvider {

    /**
     * 获取 SharedPreferences 实例。
     * 功能标志第 0 位开启、系统版本在 26 到 36 之间且模式为 MODE_PRIVATE 时，
     * 优先使用 SharedPreferencesManager；其返回 null 时使用系统实现。
     *
     * @param context 上下文，如果为 null 则使用 AppContextHolder
     * @param mode 模式标志（MODE_PRIVATE, MODE_MULTI_PROCESS 等）
     * @param name SP 名称
     * @return SharedPreferences 实例
     */
    public static SharedPreferences getSharedPreferences(Context context, int mode, String name) {
        if (context == null) {
            context = AppHolder.application;
        }

        // The replacement manager is allowed only when flag bit 0 is set and the SDK level is 26
        // through 36.
        boolean useDefaultImpl =
                !((FeatureFlags.getFlags() & 1) != 0
                        && Build.VERSION.SDK_INT >= 26
                        && Build.VERSION.SDK_INT <= 36);

        // Modes other than MODE_PRIVATE always use the platform implementation, and a null result
        // from the manager falls back to it too.
        if (!useDefaultImpl && mode == Context.MODE_PRIVATE) {
            SharedPreferences sp = SharedPreferencesManager.getSharedPreferences(context, name);
            if (sp != null) {
                return sp;
            }
        }

        if (context == null) {
            context = AppHolder.application;
        }

        // A failure is retried once with the same arguments, and an exception from the retry
        // reaches the caller.
        try {
            return context.getSharedPreferences(name, mode);
        } catch (Exception e) {
            return context.getSharedPreferences(name, mode);
        }
    }
}
