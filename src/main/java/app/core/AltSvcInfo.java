/*
 * Carries the result of resolveBypass. Besides the bypass reason, it holds one of three payloads
 * depending on the constructor used: an alt-svc host with a connect strategy, an init error code
 * with a message, or a broken window with failure codes and probe history.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AltSvcInfo {
    public ConnectStrategy strategy;
    public final BypassReason reason;
    public final String host;
    public long startMs = -1;
    public long endMs = -1;
    public int errorCode = -1;
    public final List<Integer> ports = new CopyOnWriteArrayList<>();
    public final List<ProbeRecord> probes = new CopyOnWriteArrayList<>();
    public int port = -1;
    public String message = null;

    /**
     * Used for init failures: port holds the error code and message holds the stack trace, while
     * strategy stays null.
     */
    public AltSvcInfo(BypassReason reason, int port, String message) {
        this.host = null;
        this.reason = reason;
        this.port = port;
        this.message = message;
    }

    public AltSvcInfo(String host, BypassReason reason, ConnectStrategy strategy) {
        this.host = host;
        this.reason = reason;
        this.strategy = strategy;
    }

    /**
     * The lists are copied, so later changes to the host state don't show here; ports receives the
     * failure codes and errorCode the failure count.
     */
    public AltSvcInfo(BypassReason reason, long startMs, long endMs, int errorCode, List ports, List probes) {
        this.host = null;
        this.reason = reason;
        this.startMs = startMs;
        this.endMs = endMs;
        this.errorCode = errorCode;
        if (ports != null) {
            this.ports.addAll(ports);
        }
        if (probes != null) {
            this.probes.addAll(probes);
        }
    }
}
