/*
 * Integer-typed PlayerStatKey built from 0 and "codec_id", exposed as INSTANCE.
 */
package app.core;

public final class CodecIdKey extends PlayerStatKey<Integer> {
    public static final CodecIdKey INSTANCE = new CodecIdKey();

    public CodecIdKey() {
        super(0, "codec_id");
    }
}
