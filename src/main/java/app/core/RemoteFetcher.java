/*
 * Fetches a URL and delivers a Holder through a continuation callback.
 */
package app.core;

public interface RemoteFetcher {
    Object fetch(String url, ContinuationCallback2<? super Holder> continuationCallback2) throws ScopedSessionResult;

}
