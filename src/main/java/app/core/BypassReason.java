/*
 * Reasons resolveBypass reports for skipping or keeping the alt-svc route, each with a fixed
 * integer code.
 */
package app.core;

public enum BypassReason {
    NOT_BYPASS(0),
    NO_ALT_SVC_INFO(1),
    QUIC_CLIENT_INIT_FAILED(2),
    ALT_SVC_BROKEN(3),
    QUIC_CLIENT_PLUGIN_NOT_INSTALLED(4),
    BYPASS_QUIC_BY_HEADER(5);

    public final int code;

    BypassReason(int i) {
        this.code = i;
    }
}
