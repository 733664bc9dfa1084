/*
 * Builds the event parser lookup. Each invoke creates a new EventParserRegistry, binds twelve
 * event type names to their parsers and returns the filled registry. No state is shared between
 * calls, so any caching is up to the caller.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FeatureRegistry extends Lambda implements Function0 {
    public static final FeatureRegistry INSTANCE = new FeatureRegistry();

    public FeatureRegistry() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A new registry per call means entries added to one returned registry never show up in
        // another.
        EventParserRegistry EventParserRegistry = new EventParserRegistry();
        EventParserRegistry.register("activation", ActivationEvent.ACTIVATION_MAPPER);
        EventParserRegistry.register("invalidSignature", InvalidSignatureEvent.MAPPER);
        EventParserRegistry.register("configuration", ConfigurationEvent.deserializer);
        EventParserRegistry.register("nativeNetworkValidation", NetworkValidationEvent.INSTANCE);
        EventParserRegistry.register("compromisedDb", CompromisedDbEvent.mapper);
        // The sample and crashLog entries register companion objects as their parsers, where the
        // other entries use named mapper fields or instances.
        EventParserRegistry.register("sample", SampleEventResult.Companion);
        EventParserRegistry.register("orbuCodeLog", LogEventResult.deserializer);
        EventParserRegistry.register("heartbeat", HeartbeatDataEvent.MAPPER);
        EventParserRegistry.register("bundleValidation", BundleValidationEvent.MAPPER);
        EventParserRegistry.register("pki", PkiEvent.mapper);
        EventParserRegistry.register("cleanup", CleanupEvent.MAPPER);
        EventParserRegistry.register("crashLog", CrashlogEvent.Companion);
        return EventParserRegistry;
    }


}
