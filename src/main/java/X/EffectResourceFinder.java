/*
 * Creating returns a native handle as a long; release is later called with the same effect handle.
 */
package X;

/**
 * Finds the effect engine's resource files; the native finder lives as long as the effect handle.
 */
public interface EffectResourceFinder {
    long createNativeResourceFinder(long effectHandle);

    void release(long effectHandle);
}
