/*
 * Exposes one Boolean switch, read through isEnabled, whose value LazyFactory computes from a
 * JatoUpdateExpBit2Check.
 */
package app.core;

public final class SkipClassVerifyGate {

    public static final LazyValue enabled = LazyFactory.lazy(new JatoUpdateExpBit2Check());

    /**
     * Unboxing throws if the lazy value is null or not a Boolean.
     */
    public static boolean isEnabled() {
        LazyValue lazyValue = enabled;
        Object value = lazyValue.getValue();
        boolean result = ((Boolean) value).booleanValue();
        return result;
    }
}
