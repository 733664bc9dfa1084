/*
 * Builds, once when the class loads, the shared DataEncoder that maps seven classes to their
 * object encoders. Encoders are registered on a ProtobufConfigBuilder, and then the builder's
 * object and value encoder maps are copied into new HashMaps, together with its fallback encoder.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class TypeRegistry {

    public static final DataEncoder REGISTRY;

    static {
        ProtobufConfigBuilder builder = new ProtobufConfigBuilder();

        builder.registerObjectEncoder(TypeRegistry.class, EventSchemaEncoder.INSTANCE);
        builder.registerObjectEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        builder.registerObjectEncoder(NetworkInfo2.class, ProtoEncoder.INSTANCE);

        builder.registerObjectEncoder(QosEvent.class, LogEventEncoder.INSTANCE);
        builder.registerObjectEncoder(ExperimentInfo.class, NetworkEncoder.INSTANCE);
        builder.registerObjectEncoder(ClientMetrics.class, SessionEncoder.INSTANCE);
        builder.registerObjectEncoder(SessionEvent.class, TimingEncoder.INSTANCE);

        // Copying the maps means that later changes to the builder's own maps do not reach
        // REGISTRY.
        Map objectEncoders = builder.objectEncoders;
        HashMap objectEncodersCopy = new HashMap<>(objectEncoders);
        Map valueEncoders = builder.valueEncoders;
        HashMap valueEncodersCopy = new HashMap<>(valueEncoders);
        REGISTRY = new DataEncoder(
                objectEncodersCopy,
                valueEncodersCopy,
                builder.fallbackEncoder);
    }

    public abstract ClientInfo getClientInfo();
}
