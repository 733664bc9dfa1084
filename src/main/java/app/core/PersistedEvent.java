/*
 * Immutable record that pairs a stored event's row id with its transport context and event body.
 * The constructor rejects a null context or event with a NullPointerException that has an empty
 * message. That lets equals, hashCode and toString use both without null checks.
 */
package app.core;

public final class PersistedEvent extends PersistedEventBase {
    public final long id;
    public final TransportContext transportContext;
    public final EventBase event;

    public PersistedEvent(long id, TransportContext transportContext, EventBase event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("");
        }
        this.event = event;
    }

    @Override
    public EventBase getEvent() {
        return event;
    }

    @Override
    public long getEventId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality covers id, context and event through the base getters, so it can match any
        // PersistedEventBase with the same three values.
        if (o instanceof PersistedEventBase) {
            PersistedEventBase that = (PersistedEventBase) o;
            return id == that.getEventId()
                    && transportContext.equals(that.getTransportContext())
                    && event.equals(that.getEvent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        long l = id;
        // Uses the same 1000003-multiplier scheme as the other value types: the id is folded to an
        // int by XORing its halves and mixed with the context hash, and the event hash is XORed in
        // last.
        int h = (((int) (l ^ l >>> 32) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003;
        return event.hashCode() ^ h;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
