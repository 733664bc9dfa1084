/*
 * Builds the display version as "coloros_", the system property, an underscore and Build.DISPLAY;
 * a null property shows up as the text null.
 */
package app.core;

import android.os.Build;

public final class ColorOsRomInfo extends BuildInfo {
    public final String romVersion = SystemPropertyReader.getSystemProperty("ro.build.version.opporom");

    @Override
    public final String getDisplayVersion() {
        return "coloros_" + romVersion + "_" + Build.DISPLAY;
    }
}
