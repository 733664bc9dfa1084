/*
 * Holds one shared DashMetaBuilder instance, created when the class loads.
 */
package app.core;

public final class DashMetaBuilderHolder {
    public static final DashMetaBuilder builder = new DashMetaBuilder();
}
