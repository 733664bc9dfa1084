/*
 * A subclassable holder of one mutable flag, which starts false.
 */
package X;

/**
 * Governance switch of one area; a service registers its security hooks only when enabled.
 */
public class JsiGovConfig {
    public boolean enabled;
}
