package app.core;

// Base of a handler chain: each handler processes the request, then passes it on
public abstract class ChainHandler {
    public final ChainHandler next;

    public ChainHandler(TimestampListener next) {
        this.next = next;
    }

    public abstract void process(PlayerEvent request);

    /**
     * Each handler runs process before delegating, so handlers run in chain order; the last
     * returns sharedCallback.
     */
    public final FlowResult handle(PlayerEvent request, RawRequest selection, Response response) {
        process(request);
        FlowResult result = LiteCallback.sharedCallback;
        if (next == null) {
            return result;
        }
        return next.handle(request, selection, response);
    }
}
