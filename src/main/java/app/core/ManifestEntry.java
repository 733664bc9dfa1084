package app.core;

/**
 * Each field is written with writeUTF, so its encoded form must fit within 65535 bytes.
 */
public class ManifestEntry {
    public final String name;
    public final String value;

    public ManifestEntry(String str, String str2) {
        this.name = str;
        this.value = str2;
    }
}
