/*
 * Stateless singleton converter that turns byte arrays into strings through
 * MiscUtilsKt.encodeBase64.
 */
package app.core;

public final class BytesToStringEncoder implements ByteArrayConverter {
    public static final BytesToStringEncoder INSTANCE = new BytesToStringEncoder();

    @Override
    public final String convert(byte[] bytes) {
        return MiscUtilsKt.encodeBase64(bytes);
    }
}
