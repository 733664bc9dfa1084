// Stand-in for ByteDance's region SDK request signer: signs through the host's network side.
package app.core;

import java.util.Map;

public final class DefaultRequestSigner implements RequestSigner {
    public final RequestSigner host;

    public DefaultRequestSigner(RequestSigner host) {
        this.host = host;
    }

    @Override
    public String signRequest(String url, Map headers, byte[] payload) {
        return host != null ? host.signRequest(url, headers, payload) : "";
    }
}
