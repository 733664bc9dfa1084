package app.core;

// Holds the condition matcher and the condition config loader for a single config source.
public final class ConditionConfigStore implements BitRateRequester {

    // Matches condition configs against the bound config sources.
    public final ConfigListCache listCache = new ConfigListCache();

    // Loads the condition configs of the bound config sources.
    public final ConditionConfigGroupLoader configCache = new ConditionConfigGroupLoader();

}
