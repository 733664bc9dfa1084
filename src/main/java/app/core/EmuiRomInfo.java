/*
 * Builds the display version from a system property. It appends Build.DISPLAY only when the
 * property, lowercased, contains the marker text. Otherwise it returns Build.DISPLAY, or "unknown"
 * when that is null.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

public final class EmuiRomInfo extends BuildInfo {
    public final String romVersion = SystemPropertyReader.getSystemProperty("ro.build.version.emui");

    public final String getDisplayVersion() {
        if (!TextUtils.isEmpty(romVersion)) {
            String emotionui = romVersion.toLowerCase(BuildInfo.defaultLocale);
            if (emotionui.contains("emotionui")) {
                return romVersion + "_" + Build.DISPLAY;
            }
        }
        String display = Build.DISPLAY;
        return display == null ? "unknown" : display;
    }
}
