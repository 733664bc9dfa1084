/*
 * Builds the display version as the UI version system property, an underscore and Build.DISPLAY.
 */
package app.core;

import android.os.Build;

public final class UiVersionRomInfo extends BuildInfo {
    public final String uiVersion = SystemPropertyReader.getSystemProperty("ro.build.uiversion");

    @Override
    public final String getDisplayVersion() {
        return uiVersion + "_" + Build.DISPLAY;
    }
}
