/*
 * A mutable holder of request fields, each null, false or 0 until the caller fills it in before
 * sending.
 */
package X;

import java.util.List;
import java.util.Map;

/** A request sent over the lite-QUIC client: url, method, headers, body, the server ips to try and TTNet's extras. */
public final class QuicRequest {
    public String url;
    public String method;
    public Map<String, List<String>> headers;
    public byte[] body;
    public List<String> ips;
    public boolean streaming;
    public int timeoutMs;
    public String quicVersion;
}
