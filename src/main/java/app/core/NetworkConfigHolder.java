/*
 * Creates one shared SharedHelper when the class is first loaded.
 */
package app.core;

public final class NetworkConfigHolder {
    public static final SharedHelper helper = new SharedHelper();
}
