/*
 * Contract that maps a name to a GeckoManifest.
 */
package app.core;

public interface Resolver {
    GeckoManifest resolve(String name);
}
