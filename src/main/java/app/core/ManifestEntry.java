/*
 * Immutable name/value string pair forming one entry of a DsoManifest.
 */
package app.core;

public class ManifestEntry {
    public final String name;
    public final String value;

    public ManifestEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
