// Stand-in for TTNet's request retry/fallback gate: keeps the event reporter set outside the main process, whether
// the gate was finished, and the URL of the last request reported as a success.
package app.core;

public final class RetryGate {
    public static volatile CronetDependency eventReporter;
    public static volatile boolean finished;
    public static volatile String lastSuccessUrl;
    /** The security-factor hook asked before TNC requests; none is registered. */
    public static volatile SecurityFactorHook fallbackHandler;

    public static void finish(Object cause) {
        finished = true;
    }

    public static void reportSuccess(String url, HttpRequestInfo request) {
        lastSuccessUrl = url;
    }
}
