package app.core;

// Holds the condition matcher, the key list and the grouped condition configs used by
// ConditionConfigMatchTask to locate the best matching configuration for a request.
public final class ConditionConfigMultiStore implements MultiConfigRequester {

    // Matches condition configs against the bound config sources.
    public final ConfigListCache listCache = new ConfigListCache();

    // Caches the key list used to rank matching configs.
    public final ConfigKeyCache keyCache = new ConfigKeyCache();

    // Loads the grouped condition configs of the bound config sources.
    public final ConditionConfigGroupLoader configCache = new ConditionConfigGroupLoader();
}
