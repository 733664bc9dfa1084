/*
 * Returns the byte array given at construction on every call: the same array reference, not a
 * copy.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ByteArraySupplier extends Lambda implements Function0 {

    public final byte[] owner;

    public ByteArraySupplier(byte[] bytes) {
        super(0);
        this.owner = bytes;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
