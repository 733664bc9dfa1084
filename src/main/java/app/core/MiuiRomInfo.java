/*
 * Builds the display version as "miui_", the UI version property, an underscore and
 * Build.VERSION.INCREMENTAL rather than Build.DISPLAY.
 */
package app.core;

import android.os.Build;

public final class MiuiRomInfo extends BuildInfo {
    public final String uiVersionName = SystemPropertyReader.getSystemProperty("ro.miui.ui.version.name");

    public final String getDisplayVersion() {
        return "miui_" + uiVersionName + "_" + Build.VERSION.INCREMENTAL;
    }
}
