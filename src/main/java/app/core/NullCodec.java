/*
 * Holds one shared NullCodec instance; the class adds nothing to Codec.
 */
package app.core;

public final class NullCodec extends Codec {

    public static final NullCodec INSTANCE = new NullCodec();

}
