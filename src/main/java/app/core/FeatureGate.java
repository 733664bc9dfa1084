/*
 * Contract exposing an enabled flag together with a ConfigSources value.
 */
package app.core;

public interface FeatureGate {

    boolean enable();

    ConfigSources config();
}
