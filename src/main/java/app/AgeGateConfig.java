/*
 * Immutable holder of one boolean, set once by the constructor and read through the public final
 * field.
 */
package app;

/**
 * How the age-gate service opens its page: in the container activity or in the SDK's own page.
 */
public final class AgeGateConfig {
    public final boolean useContainer;

    public AgeGateConfig(boolean useContainer) {
        this.useContainer = useContainer;
    }
}
