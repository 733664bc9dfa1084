/*
 * Encodes an object into an output stream. It looks up the encoder registered for the object's
 * exact runtime class and runs it against a new ProtobufEncoder that carries both encoder tables
 * and the fallback.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class DataEncoder {
    public final Map<Class<?>, TypedDataBinder<?>> objectEncoders;
    public final TypedDataBinder<Object> fallbackEncoder;
    public final Map<Class<?>, TypedViewBinder<?>> valueEncoders;

    public DataEncoder(Map map, Map map2, FallbackProvider fallbackProvider) {
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallbackProvider;
    }

    public final void encode(OutputStream outputStream, Object obj) throws IOException {
        ProtobufEncoder protobufEncoder = new ProtobufEncoder(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        // Lookup uses the exact class, so a subclass of a registered type finds no encoder and
        // fails; obj must be non-null.
        Encoder2 encoder2 = (Encoder2) this.objectEncoders.get(obj.getClass());
        if (encoder2 != null) {
            encoder2.encode(obj, protobufEncoder);
        } else {
            throw new EncodingException("No encoder for " + obj.getClass());
        }
    }
}
