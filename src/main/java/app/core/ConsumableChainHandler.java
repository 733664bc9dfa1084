/*
 * Template for chain links. handle runs doHandle, then passes the same request and chain on unless
 * consumed has been set.
 */
package app.core;

public abstract class ConsumableChainHandler implements ChainHandler {
    /**
     * handle never resets this; once a subclass sets it, later requests also stop at this handler.
     */
    public boolean consumed;

    // Handles the request, then passes it on unless it was consumed.
    @Override
    public final void handle(DeepLinkRequest request, HandlerChain chain) {
        this.doHandle(request);
        if (!this.consumed) {
            // The chain is passed as its own second argument.
            chain.handle(request, chain);
        }
    }

    public abstract void doHandle(DeepLinkRequest params);

    public ConsumableChainHandler() {
        this.consumed = false;
    }
}
