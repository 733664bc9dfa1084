/*
 * Same shape as FeatureGate: an enabled flag plus a ConfigSources value.
 */
package app.core;

public interface FeatureGateAlt {

    boolean enable();

    ConfigSources config();
}
