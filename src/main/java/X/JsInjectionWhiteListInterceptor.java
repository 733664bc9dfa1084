/*
 * No logic of its own beyond JsInjectionInterceptor. The constructor just forwards the config.
 */
package X;

/**
 * WhiteList link of the JS injection governance chain; it passes every injection on.
 */
public final class JsInjectionWhiteListInterceptor extends JsInjectionInterceptor {
    public JsInjectionWhiteListInterceptor(JsInjectionGovConfig config) {
        super(config);
    }
}
