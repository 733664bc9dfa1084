/*
 * Four package modes coded 1 to 4. PackageModeLookup maps unmatched codes to None.
 */
package app.core;

public enum PackageMode {

    None(1),

    PackageOnly(2),

    TelemetryOnly(3),

    PackageAndTelemetry(4);

    public static final PackageModeLookup companion = new PackageModeLookup();

    public final int code;

    PackageMode(int c) {
        this.code = c;
    }
}
