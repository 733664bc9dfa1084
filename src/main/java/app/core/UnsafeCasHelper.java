package app.core;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {
    /**
     * Retries CAS failures while the field still holds value; returns false only after it has
     * changed.
     */
    public static boolean casField(Unsafe unsafe, Object obj, long offset, Object value, Object newValue) {
        do {
            if (unsafe.compareAndSwapObject(obj, offset, value, newValue)) {
                return true;
            }
        } while (unsafe.getObject(obj, offset) == value);
        return false;
    }
}
