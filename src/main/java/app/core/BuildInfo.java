/*
 * Captures the default locale once, when the class loads, and reports the build display string,
 * using unknown when it is null.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class BuildInfo {

    public final static Locale defaultLocale = Locale.getDefault();

    /**
     * 获取系统显示名称
     *
     * @return 系统显示名称，为空时返回 unknown
     */
    public String getDisplayVersion() {
        if (Build.DISPLAY == null) {
            return "unknown";
        }
        return Build.DISPLAY;
    }

}
