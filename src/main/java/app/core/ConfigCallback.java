/*
 * Two constants: OKHTTP has ordinal 0 and URLCONNECTION has ordinal 1.
 */
package app.core;

/**
 * The network library a TNC request goes through: OKHTTP sends it with ProxyAwareHandler, which records URLCONNECTION
 * when it falls back to a direct connection.
 */
public enum ConfigCallback {
    OKHTTP,
    URLCONNECTION
}
