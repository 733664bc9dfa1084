/*
 * Holds one value as a binder wrapper and gets it back out through unwrap. A holder gives its
 * value directly; any other binder has its sole non-synthetic declared field read by reflection.
 */
package app.core;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class BinderHolder<T> extends BaseBinderWrapper {
    public final T value;

    public BinderHolder(T value) {
        this.value = value;
    }

    /**
     * 返回BinderHolder内部包装的对象
     */
    public static <T> T unwrap(RemoteBinder binder) {
        if (binder instanceof BinderHolder) {
            return ((BinderHolder<T>) binder).value;
        } else {
            IBinder ibinder = binder.asBinder();
            Field[] fields = ibinder.getClass().getDeclaredFields();

            Field wrappedField = null;
            int fieldCount = 0;
            // Synthetic fields are skipped. For a class with one real field plus a synthetic
            // outer-class reference, the count ends at 1.
            for (Field field : fields) {
                if (!field.isSynthetic()) {
                    ++fieldCount;
                    wrappedField = field;
                }
            }

            if (fieldCount != 1) {
                throw new IllegalArgumentException("");
            } else {
                Preconditions2.checkNotNull(wrappedField);
                if (wrappedField.isAccessible()) {
                    throw new IllegalArgumentException("");
                } else {
                    wrappedField.setAccessible(true);

                    try {
                        return (T) wrappedField.get(ibinder);
                    } catch (NullPointerException e) {
                        throw new IllegalArgumentException("Binder object is null.", e);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
                    }
                }
            }
        }
    }
}
