package app.core;

/** The network library a TNC request goes through; OKHTTP sends it with ProxyAwareHandler. */
public enum ConfigCallback {
    OKHTTP
}
