/*
 * A mutable enabled flag next to a default read from the feature config at construction.
 */
package app.core;

public final class FeatureFlag {

    public final boolean defaultValue = FeatureConfig.isDefaultEnabled();

    public boolean enabled;
}
