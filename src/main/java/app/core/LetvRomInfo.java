/*
 * Builds the display version as "eui_", the release property, an underscore and Build.DISPLAY; the
 * property is read once per instance.
 */
package app.core;

import android.os.Build;

public final class LetvRomInfo extends BuildInfo {
    public final String romVersion = SystemPropertyReader.getSystemProperty("ro.letv.release.version");

    @Override
    public final String getDisplayVersion() {
        return "eui_" + romVersion + "_" + Build.DISPLAY;
    }
}
