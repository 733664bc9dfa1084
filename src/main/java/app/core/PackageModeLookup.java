/*
 * Maps a numeric code to its PackageMode by testing codes 2, 3 and 4 in turn.
 */
package app.core;

public final class PackageModeLookup {

    public final PackageMode fromCode(int code) {
        PackageMode mode = PackageMode.PackageOnly;
        if (code == mode.code) {
            return mode;
        } else {
            mode = PackageMode.TelemetryOnly;
            if (code == mode.code) {
                return mode;
            } else {
                mode = PackageMode.PackageAndTelemetry;
                // Every other code falls back to None, including 1 but also 0, 5 or any negative
                // value.
                return code == mode.code ? mode : PackageMode.None;
            }
        }
    }
}
