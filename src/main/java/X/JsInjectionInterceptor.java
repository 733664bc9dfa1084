/*
 * The base class for chain links. It only stores the governance config, and the handle method the
 * chain calls comes from GovEvent.
 */
package X;

/**
 * A link of the JS injection governance chain. It decides an injection by returning a
 * JsInjectionChainResult from handle, or passes it on with null.
 */
public class JsInjectionInterceptor extends GovEvent {
    public final JsInjectionGovConfig config;

    public JsInjectionInterceptor(JsInjectionGovConfig config) {
        this.config = config;
    }
}
