/*
 * Loads bytes on demand via loadBytes and caches them weakly, reloading after garbage collection
 * clears them. The shared empty EMPTY_REF forces a load on first use. The lock gives concurrent
 * callers a single load, and a null result is reloaded on every call.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class LazyByteArray extends KnownSignature {
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public abstract byte[] loadBytes();

    public LazyByteArray(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final byte[] getBytes() {
        byte[] bArr;
        synchronized (this) {
            bArr = this.cachedBytes.get();
            if (bArr == null) {
                bArr = loadBytes();
                this.cachedBytes = new WeakReference<>(bArr);
            }
        }
        return bArr;
    }
}
