/*
 * The seven governance areas; GovConfig carries one part for each.
 */
package X;

/**
 * Area of hybrid governance a service handles and an event targets.
 */
public enum GovType {
    CSP,
    JSInjection,
    JSInterface,
    JSBridge,
    ROUTER,
    NAVIGATION,
    NETWORK
}
