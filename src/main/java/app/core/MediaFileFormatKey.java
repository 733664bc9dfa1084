/*
 * String-typed PlayerStatKey built from "Unknown" and "media_file_format", exposed as INSTANCE.
 */
package app.core;

public final class MediaFileFormatKey extends PlayerStatKey<String> {
    public static final MediaFileFormatKey INSTANCE = new MediaFileFormatKey();

    public MediaFileFormatKey() {
        super("Unknown", "media_file_format");
    }
}
