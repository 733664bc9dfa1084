/*
 * isEnabled reads the shared LazyValue built from JatoUpdateExpBit1Check and casts the result to
 * Boolean.
 */
package app.core;

public final class DisableClassVerifyGate {

    public static final LazyValue enabled = LazyFactory.lazy(new JatoUpdateExpBit1Check());

    /**
     * Unboxing throws if the lazy value is null or not a Boolean.
     */
    public static boolean isEnabled() {
        Object result = enabled.getValue();
        return ((Boolean) result).booleanValue();
    }
}
