/*
 * Codec name and size limits; the defaults stay until queryLimits fills them.
 */
package app.core;

public final class CodecLimits {
    public String name = "";
    public int maxWidth = -1;
    public int maxHeight = -1;
}
