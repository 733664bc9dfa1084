/*
 * The class is not final, so a subclass can override only the callbacks it cares about and inherit
 * empty bodies for the rest.
 */
package app.core;

import java.util.Map;

/**
 * CallbackSink that ignores every event. Any call is accepted, including null strings and maps,
 * and nothing is recorded.
 */
public class NoOpCallbackSink implements CallbackSink {
    public NoOpCallbackSink() {}
    
    public void connected() {
    }
    
    public void downloading(final String s) {
    }
    
    public void error(final String s) {
    }
    
    public void ended() {
    }
    
    public void mainThreadWaitMs(final long n) {
    }
    
    /**
     * The map is never read or kept, so callers may reuse or change it after the call.
     */
    public void needRetry(final Map<String, String> map) {
    }
    
    public void reportPlayError(final int n, final int n2, final String s) {
    }
    
    public void resolveHost(final String s) {
    }
    
    public void resolvedHost(final String s) {
    }
    
    public void sendTrack(final String s) {
    }
    
    public void waitRead(final int n) {
    }
}
