/*
 * A volatile static slot, null until assigned, whose latest value is seen on every thread.
 */
package X;

/**
 * The JS injection monitor config the hook reads.
 */
public final class JsInjectionHolder {
    public static volatile JsInjectionConfig config;

    private JsInjectionHolder() {
    }
}
