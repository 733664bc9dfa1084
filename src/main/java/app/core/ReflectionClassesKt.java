/*
 * Gets a Java Class from a ViewModelClass by casting it to KotlinClassLookup and reading
 * getJClass. getBoxedJavaClass also maps primitive classes to their wrappers, so int.class gives
 * Integer.class; non-primitive classes pass through unchanged.
 */
package app.core;

public final class ReflectionClassesKt {
    public static final <T> Class<T> getJavaClass(ViewModelClass<T> kClass) {
        // Throws ClassCastException if the argument is not a KotlinClassLookup.
        Class jClass = ((KotlinClassLookup) kClass).getJClass();
        return jClass;
    }

    public static final <T> Class<T> getBoxedJavaClass(ViewModelClass<T> kClass) {
        Class jClass = ((KotlinClassLookup) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        // The nine cases cover every primitive Class, void included.
        switch (jClass.getName()) {
            case "double":
                return (Class<T>) Double.class;
            case "int":
                return (Class<T>) Integer.class;
            case "byte":
                return (Class<T>) Byte.class;
            case "char":
                return (Class<T>) Character.class;
            case "long":
                return (Class<T>) Long.class;
            case "void":
                return (Class<T>) Void.class;
            case "boolean":
                return (Class<T>) Boolean.class;
            case "float":
                return (Class<T>) Float.class;
            case "short":
                return (Class<T>) Short.class;
            default:
                break;
        }
        return jClass;
    }
}
