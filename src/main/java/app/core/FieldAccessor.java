package app.core;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Convenience accessor for reflection based field access.
 *
 * @param <T> Type of class in which field is declared.
 * @param <F> Type that field is known to be.
 */
public final class FieldAccessor<T, F> {
    /**
     * The target is held weakly, and once it is collected the read uses a null receiver.
     */
    public final Class<T> ownerClass;
    public final String fieldName;
    public final WeakReference<Object> target;

    public Field cachedField;

    public FieldAccessor(String fieldName, Class ownerClass, Object target) {
        this.ownerClass = ownerClass;
        this.fieldName = fieldName;
        this.target = new WeakReference<>(target);
    }

    /**
     * Attempt to resolve the field.
     *
     * @return {@code True} if found and stored internally. {@code False} otherwise.
     */
    private boolean resolve() {
        try {
            if (cachedField == null) {
                // The search walks up the superclasses, so a field declared in a parent is found.
                // The nearest declaration wins.
                Class<?> current = ownerClass;
                while (current != null) {
                    try {
                        cachedField = current.getDeclaredField(fieldName);
                        break;
                    } catch (NoSuchFieldException e) {
                        // Field not found here, keep looking upward.
                        current = current.getSuperclass();
                    }
                }
            }
        } catch (Throwable t) {
            // Intentional no-op.
        }
        // A failed lookup is not remembered, so each call repeats the walk.
        return cachedField != null;
    }

    /**
     * Attempt to get the value of the field.
     *
     * @return Value of the field, {@code null} if missing or if reading it fails.
     */
    @SuppressWarnings("unchecked")
    public final F get() {
        if (!resolve()) {
            return null;
        }
        final kotlin.jvm.internal.Ref.ObjectRef<F> valueContainer = new kotlin.jvm.internal.Ref.ObjectRef<>();
        try {
            // The previous accessibility is restored after the read.
            boolean accessible = cachedField.isAccessible();
            try {
                cachedField.setAccessible(true);
                // The cast is unchecked, so a wrong F fails where the caller uses the value, not
                // here.
                valueContainer.element = (F) cachedField.get(target.get());
            } finally {
                cachedField.setAccessible(accessible);
            }
        } catch (Throwable t) {
            // Ignored.
        }
        return valueContainer.element;
    }
}
