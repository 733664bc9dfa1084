package app.core;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {
    /**
     * Retries CAS failures while the field still holds expected; returns false only after it has
     * changed.
     */
    public static boolean casField(Unsafe unsafe, Object target, long offset, Object expected, Object newValue) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
