/*
 * Adds no behaviour to JsInjectionInterceptor. It only forwards its governance config to the
 * parent constructor.
 */
package X;

/**
 * Block link of the JS injection governance chain; it passes every injection on.
 */
public final class JsInjectionBlockInterceptor extends JsInjectionInterceptor {
    public JsInjectionBlockInterceptor(JsInjectionGovConfig config) {
        super(config);
    }
}
