// Stand-in for TTNet's per-request info object (the tag a request carries for the engine's metrics).
package app.core;

public class RequestExtra {
    /** Set on a request an interceptor rewrote (LeakInterceptor). */
    public boolean flagged;
}
