/*
 * Keeps a reference to a SimConfigFactory that is set in the constructor and never replaced.
 */
package app.core;

/**
 * A config view over the app's SimConfigFactory, sharing its config instances.
 */
public final class SimKitConfigWrapper {
    public final SimConfigFactory factory;

    public SimKitConfigWrapper(SimConfigFactory factory) {
        this.factory = factory;
    }
}
