/*
 * Immutable name and extension pair that describes a detected format; toString yields the name.
 */
package app.core;

public final class FormatInfo {
    /**
     * Shared sentinel with a null extension; the registry compares against it by reference.
     */
    public static final FormatInfo UNKNOWN = new FormatInfo("UNKNOWN", null);
    public final String extension;
    public final String name;

    public FormatInfo(String name, String extension) {
        this.name = name;
        this.extension = extension;
    }

    public final String toString() {
        return name;
    }
}
