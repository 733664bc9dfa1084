/*
 * Negotiated SSL/TLS protocol versions, with integer codes from 0 (unknown) up to 6 (TLS 1.3).
 */
package app.core;

public enum SslConnectionVersion {
    SSL_CONNECTION_VERSION_UNKNOWN(0),
    SSL_CONNECTION_VERSION_SSL2(1),
    SSL_CONNECTION_VERSION_SSL3(2),
    SSL_CONNECTION_VERSION_TLS1(3),
    SSL_CONNECTION_VERSION_TLS1_1(4),
    SSL_CONNECTION_VERSION_TLS1_2(5),
    SSL_CONNECTION_VERSION_TLS1_3(6);
    
    public final int code;

    private SslConnectionVersion(int i) {
        this.code = i;
    }
}
