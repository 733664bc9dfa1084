/*
 * Maps an integer codec id to a codec name: 1 gives "bytevc1", 2 gives "bytevc2", and 0 or any
 * other value gives "h264".
 */
package app.core;

public final class CodecNames {
    public static final String codecName(int codec) {
        String name;
        if (codec != 0) {
            if (codec != 1) {
                if (codec != 2) {
                    return "h264";
                } else {
                    name = "bytevc2";
                }
            } else {
                name = "bytevc1";
            }
        } else {
            name = "h264";
        }

        return name;
    }
}
