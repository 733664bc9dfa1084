/*
 * Holds one shared DefaultCodec instance; the class adds nothing to Codec.
 */
package app.core;

public final class DefaultCodec extends Codec {

    public static final DefaultCodec INSTANCE = new DefaultCodec();

}
