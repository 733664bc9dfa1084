/*
 * Joins two system properties, the display id and the product version, with an underscore, without
 * using any Build fields.
 */
package app.core;

public final class VivoRomInfo extends BuildInfo {
    public final String displayId = SystemPropertyReader.getSystemProperty("ro.vivo.os.build.display.id");
    public final String productVersion = SystemPropertyReader.getSystemProperty("ro.vivo.product.version");

    @Override
    public final String getDisplayVersion() {
        return displayId + "_" + productVersion;
    }
}
