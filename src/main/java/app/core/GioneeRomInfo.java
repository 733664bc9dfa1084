/*
 * Reports the display version as Build.DISPLAY, an underscore, then the value read from a system
 * property.
 */
package app.core;

import android.os.Build;

public final class GioneeRomInfo extends BuildInfo {
    public final String romVersion = SystemPropertyReader.getSystemProperty("ro.gn.sv.version");
    @Override
    public final String getDisplayVersion() {
        return Build.DISPLAY+"_"+romVersion;
    }
}
