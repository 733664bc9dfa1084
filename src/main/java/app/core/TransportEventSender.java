/*
 * Turns a ClientEvent into an EventRecord3 and hands it, together with a TransportBatch, to the
 * callback of the scheduler's settings. The event name is fixed at construction. Each send
 * null-checks the context, name, encoder and encoding, wraps them with the event in a
 * TransportPacket, and builds a batch carrying the context's backend and extras but the event's
 * own priority. It then stamps the record from two clocks, encodes the payload and delivers
 * everything through ResultCallback5.onResult.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class TransportEventSender<T>
{
    public final TransportContext context;
    public final String eventName;
    public final Encoder<T, byte[]> encoder;
    public final TransportScheduler scheduler;
    public final Encoding encoding;

    public TransportEventSender(TransportContext context, Encoding encoding, ClientEventEncoder encoder, TransportScheduler scheduler)
    {
        this.context = context;
        this.eventName = "FCM_CLIENT_EVENT_LOGGING";
        this.encoding = encoding;
        this.encoder = encoder;
        this.scheduler = scheduler;
    }

    public final void send(ClientEvent event)
    {
        SendMetadata metadata = new SendMetadata();
        TransportScheduler transportscheduler = scheduler;
        TransportContext transportContext = context;
        if (transportContext == null)
        {
            throw new NullPointerException("");
        }
        String name = eventName;
        if (name == null)
        {
            throw new NullPointerException("");
        }
        Encoder<T, byte[]> eventEncoder = encoder;
        if (eventEncoder == null)
        {
            throw new NullPointerException("");
        }
        Encoding eventEncoding = encoding;
        if (eventEncoding == null)
        {
            throw new NullPointerException("");
        }
        TransportPacket packet = new TransportPacket(transportContext, name, event, eventEncoder, eventEncoding);
        // The scheduler must be a TransportSettings, or this cast throws ClassCastException; its
        // callback and clocks are used below.
        TransportSettings settings = (TransportSettings) transportscheduler;
        ResultCallback5 resultcallback5 = settings.callback;
        TransportContext packetContext = packet.transportContext;
        Priority priority = packet.event.getPriority();
        // The builder starts at DEFAULT priority, and the next lines replace it with the event's
        // priority.
        TransportContextBuilder builder = TransportContext.builder();
        builder.setBackendName(packetContext.getBackendName());
        builder.setPriority(priority);
        builder.extras = packetContext.getExtras();
        TransportBatch batch = builder.build();
        EventRecord3 eventRecord3 = new EventRecord3();
        eventRecord3.params = new HashMap<String, String>();
        // The timestamp and duration come from two separate clocks in the settings.
        eventRecord3.timestamp = settings.timestampClock.getTime();
        eventRecord3.duration = settings.durationClock.getTime();
        eventRecord3.setName(packet.eventName);
        Encoding payloadEncoding = packet.encoding;
        Object payload = packet.event.getPayload();
        if (payload == null)
        {
            throw new NullPointerException("");
        }
        DataEncoder dataEncoder = EventEncoderHolder.ENCODER;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The payload bytes are produced by EventEncoderHolder.ENCODER. An IOException is ignored,
        // so the stored bytes are whatever was written before the failure, possibly none.
        try
        {
            dataEncoder.encode(stream, payload);
        } catch (IOException e)
        {
        }
        byte[] bytes = stream.toByteArray();
        eventRecord3.setPayload(new EncodedPayload(payloadEncoding, bytes));
        eventRecord3.code = packet.event.getCode();
        resultcallback5.onResult(metadata, eventRecord3.build(), batch);
    }
}
