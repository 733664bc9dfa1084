/*
 * An encoder that writes the event returned by a MessagingClientEventExtension's
 * getMessagingClientEvent into the ItemViewHolder given as context, as a single addString field.
 */
package app.core;

import java.io.IOException;

public final class MessagingClientEventExtensionEncoder implements TypedDataBinder {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();
    /**
     * Built from the name alone through FieldDescriptor.of, without the explicit ProtoAnnotation
     * the other encoders attach.
     */
    public static final FieldDescriptor MESSAGING_CLIENT_EVENT_EXTENSION = FieldDescriptor.of("messagingClientEventExtension");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ItemViewHolder) context).addString(MESSAGING_CLIENT_EVENT_EXTENSION, ((MessagingClientEventExtension) obj).getMessagingClientEvent());
    }
}
