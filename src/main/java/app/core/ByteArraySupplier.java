package app.core;

import kotlin.jvm.functions.Function0;

public final class ByteArraySupplier extends ArityFunction2 implements Function0 {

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
