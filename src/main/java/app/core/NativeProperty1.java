/*
 * Base for property references read with one target argument. invoke(target) returns get(target),
 * and the getter is obtained from the holder returned by holder().
 */
package app.core;

public abstract class NativeProperty1 extends PropertyReferenceBase implements PropertyGetter1 {
    public NativeProperty1() {
    }

    @Override
    public final PropertyResult invokeGetter() {
        // The holder's result is cast to PropertyResult, so a holder returning another type fails
        // here with ClassCastException.
        return (PropertyResult) ((PropertyGetterHolder1) holder()).invokeGetter();
    }

    @Override
    public final KProperty asKotlinProperty() {
        // Null check on the reflection factory; the reference serves as its own KProperty.
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object target) {
        return get(target);
    }

    public NativeProperty1(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
