/*
 * Collects per-class encoders for the protobuf stream encoder, keyed by exact class, with a shared
 * default fallback provider.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ProtobufConfigBuilder implements EncoderRegistry<ProtobufConfigBuilder> {
   public static final FallbackProvider DEFAULT_FALLBACK_ENCODER = new FallbackProvider();

   public final Map<Class<?>, TypedDataBinder<?>> objectEncoders = new HashMap<Class<?>, TypedDataBinder<?>>();
   public final Map<Class<?>, TypedViewBinder<?>> valueEncoders = new HashMap<Class<?>, TypedViewBinder<?>>();
   public final FallbackProvider fallbackEncoder;

   public ProtobufConfigBuilder() {
      this.fallbackEncoder = DEFAULT_FALLBACK_ENCODER;
   }

   public final EncoderRegistry registerObjectEncoder(Class type, TypedDataBinder encoder) {
      objectEncoders.put(type, encoder);
      // Keeps a type in only one map, since the stream context consults object encoders first;
      // returns this for chaining.
      valueEncoders.remove(type);
      return this;
   }
}
