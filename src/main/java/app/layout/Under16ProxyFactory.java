/*
 * A single instance is made at class load; the private constructor blocks any other.
 */
package app.layout;

/**
 * Companion of IIMUnder16Proxy: the shared instance its DEFAULT constant names.
 */
public final class Under16ProxyFactory {
    public static final Under16ProxyFactory DEFAULT = new Under16ProxyFactory();

    private Under16ProxyFactory() {
    }
}
