/*
 * Implements the helper's operations through sun.misc.Unsafe, acting on raw field offsets that the
 * static initializer looks up once. The three compare-and-set methods pass a future and an offset
 * to UnsafeCompat.compareAndSwapObject. The two Waiter writes use putObject. If Unsafe cannot be
 * obtained or a field is missing, class initialization throws, so the class cannot be used.
 */
package app.core;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeHelper extends FutureAtomicHelper {
    public static final long headOffset;
    public static final long nextOffset;
    public static final long stateOffset;
    public static final long threadOffset;
    public static final Unsafe unsafe;
    public static final long valueOffset;

    @Override // X.FutureAtomicHelper
    public final void lazySetThread(Waiter waiter, Thread thread) {
        // putObject stores straight into the field at threadOffset, without a volatile write.
        unsafe.putObject(waiter, threadOffset, thread);
    }

    @Override // X.FutureAtomicHelper
    public final void lazySetNext(Waiter waiter, Waiter next) {
        unsafe.putObject(waiter, nextOffset, next);
    }

    @Override // X.FutureAtomicHelper
    public final boolean casWaiters(AbstractFutureBase<?> future, Waiter expect, Waiter update) {
        // headOffset locates the future's LIILZZLLZ field, which casWaiters updates.
        return UnsafeCompat.compareAndSwapObject(unsafe, future, headOffset, expect, update);
    }

    @Override // X.FutureAtomicHelper
    public final boolean casListeners(AbstractFutureBase<?> future, ExecutionListener expect, ExecutionListener update) {
        // stateOffset locates the LIILZZL field, which holds the listeners.
        return UnsafeCompat.compareAndSwapObject(unsafe, future, stateOffset, expect, update);
    }

    @Override // X.FutureAtomicHelper
    public final boolean casValue(AbstractFutureBase<?> future, Object expect, Object update) {
        return UnsafeCompat.compareAndSwapObject(unsafe, future, valueOffset, expect, update);
    }

    static {
        Unsafe instance;
        try {
            // getUnsafe throws SecurityException when called from code outside the boot class
            // path, which leads to the privileged fallback.
            instance = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                instance = AccessController.doPrivileged(new UnsafeGetter());
            } catch (PrivilegedActionException e1) {
                Throwable cause = e1.getCause();
                // Failing to get Unsafe aborts class initialization.
                throw new RuntimeException("Could not initialize intrinsics", cause);
            }
        }
        // field names are looked up reflectively
        try {
            // The offsets depend on these exact declared field names; a renamed field makes
            // getDeclaredField throw NoSuchFieldException.
            headOffset = instance.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("LIILZZLLZ"));
            stateOffset = instance.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("LIILZZL"));
            valueOffset = instance.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("L"));
            threadOffset = instance.objectFieldOffset(Waiter.class.getDeclaredField("L"));
            nextOffset = instance.objectFieldOffset(Waiter.class.getDeclaredField("LB"));
            unsafe = instance;
        } catch (Exception e) {
            // RuntimeExceptions propagate unchanged, while checked ones such as
            // NoSuchFieldException are wrapped, so class initialization fails in both cases.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (!((Object) e instanceof Error)) {
                throw new RuntimeException(e);
            }
            throw (Error) (Object) e;
        }
    }
}
