// Stand-in for TTNet's sandbox hook slot: the request checker TTNet would consult (TTNet is not in this build).
package app.core;

public final class TTNetHooks {
    public static volatile FilterBase sandboxHandler;
}
