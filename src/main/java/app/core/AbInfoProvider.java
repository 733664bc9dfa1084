/*
 * Exposes the AB key, client, feature, numeric flag and version.
 */
package app.core;

public interface AbInfoProvider {
    String getAbKey();
    String getAbClient();
    String getAbFeature();
    long getAbFlag();
    String getAbVersion();
}
