/*
 * Holds an immutable pair of host and expiry, both set once in the constructor.
 */
package X;

/**
 * A host that answered with QUIC (h3-29) support, and until when (epoch ms) that answer holds.
 */
public final class QuicAuthInfo {
    public final String host;
    public final long expireTime;

    public QuicAuthInfo(String host, long expireTime) {
        this.host = host;
        this.expireTime = expireTime;
    }
}
