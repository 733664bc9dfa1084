/*
 * Property reference with one argument and no bound receiver, built either from a property-like
 * object or from an explicit owner class.
 */
package app.core;

public class NativeProperty1Getter extends PropertyReferenceArity1 {
    public NativeProperty1Getter(PropertyLike propertyLike, String name, String signature) {
        // The argument must also be a KotlinClassLookup, or the cast throws. The flag is 1 unless
        // it is a ReflectionMarker.
        super(NoReceiver.NO_RECEIVER, ((KotlinClassLookup) propertyLike).ownerClass(), name, signature, !(propertyLike instanceof ReflectionMarker) ? 1 : 0);
    }

    public NativeProperty1Getter(Class owner, String name, String signature, int flags) {
        super(NoReceiver.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object target) {
        invokeGetter();
        throw null;
    }
}
