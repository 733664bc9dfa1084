/*
 * Property reference describing a getter named LightenConfigOutService. The other constructors let
 * subclasses supply their own owner, name, signature, flags and optionally a bound receiver.
 */
package app.core;

public class LightenConfigOutServiceProperty extends PropertyReferenceArity0 {
    public LightenConfigOutServiceProperty(LightenConfigLookup lightenConfigLookup) {
        // The flag passed on is 1 unless the lookup object is also a ReflectionMarker, in which
        // case it is 0. The owner class comes from the lookup.
        super(NoReceiver.NO_RECEIVER, lightenConfigLookup.ownerClass(), "LightenConfigOutService", "getLightenConfigOutService()Lcom/bytedance/lighten/core/config/ILightenConfigOutService;", !((Object) lightenConfigLookup instanceof ReflectionMarker) ? 1 : 0);
    }

    public LightenConfigOutServiceProperty(Class owner, String name, String signature, int flags) {
        super(NoReceiver.NO_RECEIVER, owner, name, signature, flags);
    }

    public LightenConfigOutServiceProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get() {
        invokeGetter();
        throw null;
    }
}
