/*
 * Inherits everything from JsInjectionInterceptor. Its constructor only hands the governance
 * config upward.
 */
package X;

/**
 * Monitor link of the JS injection governance chain; it passes every injection on.
 */
public final class JsInjectionMonitorInterceptor extends JsInjectionInterceptor {
    public JsInjectionMonitorInterceptor(JsInjectionGovConfig config) {
        super(config);
    }
}
