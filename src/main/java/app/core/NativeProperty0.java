/*
 * Base for property references read with no argument. Calling the reference returns get(), and
 * invokeGetter is forwarded to the holder returned by holder().
 */
package app.core;

public abstract class NativeProperty0 extends PropertyReferenceBase implements PropertyGetter0 {
    public NativeProperty0() {
    }

    @Override
    public final void invokeGetter() {
        ((PropertyGetterHolder0) holder()).invokeGetter();
    }

    @Override
    public final KProperty asKotlinProperty() {
        // Null check on the shared reflection factory. The reference then serves as its own
        // KProperty.
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public NativeProperty0(Object receiver, Class owner, String name, String signature) {
        // Flag 0 is always used here, unlike NativeProperty1, which takes the flag from its
        // caller.
        super(receiver, owner, name, signature, 0);
    }
}
