/*
 * Plain holder with one nullable part for each GovType area; any part left unset stays null.
 */
package X;

/**
 * Governance configuration, one part per area.
 */
public final class GovConfig {
    public CspGovConfig cspConfig;
    public JsInjectionGovConfig jsInjectionConfig;
    public JsiGovConfig jsiConfig;
    public JsbGovConfig jsbConfig;
    public RouterGovConfig routerConfig;
    public NavigationGovConfig navigationConfig;
    public NetworkGovConfig networkConfig;
}
