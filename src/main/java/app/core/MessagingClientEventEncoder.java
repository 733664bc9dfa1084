/*
 * An encoder that writes the messagingClientEvent value of a MessagingClientEventData into the
 * ItemViewHolder passed as context, through addString under a single descriptor. Both arguments
 * are cast, so any other types throw ClassCastException. The shared INSTANCE holds no fields.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements TypedDataBinder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor MESSAGING_CLIENT_EVENT;

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ItemViewHolder) context).addString(MESSAGING_CLIENT_EVENT, ((MessagingClientEventData) obj).messagingClientEvent);
    }

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        // The descriptor carries field number 1 with the default integer encoding. The annotation
        // is stored keyed by its annotation type, and the map is wrapped unmodifiable.
        ProtoAnnotation protoAnnotation = new ProtoAnnotation(1, intEncoding);
        HashMap properties = new HashMap();
        properties.put(protoAnnotation.annotationType(), protoAnnotation);
        HashMap propertiesCopy = new HashMap(properties);
        MESSAGING_CLIENT_EVENT = new FieldDescriptor("messagingClientEvent", Collections.unmodifiableMap(propertiesCopy));
    }
}
