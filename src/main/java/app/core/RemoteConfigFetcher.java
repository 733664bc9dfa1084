/*
 * await hands back a ConfigPayload through the given continuation; cancel takes no arguments and
 * returns nothing.
 */
package app.core;

public interface RemoteConfigFetcher {
    /**
     * Result type is ConfigPayload, as fixed by the completion's type parameter.
     */
    Object await(Continuation<? super ConfigPayload> completion);

    void cancel();
}
