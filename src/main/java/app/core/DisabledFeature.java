/*
 * Feature gate that is always off and has no config sources.
 */
package app.core;

public class DisabledFeature implements FeatureGateAlt {
    @Override
    public ConfigSources config() {
        return null;
    }

    @Override
    public boolean enable() {
        return false;
    }
}
