/*
 * Mutable source for Config; a fresh builder gives mode -1, an empty label and enabled false.
 */
package app.core;

public final class ConfigBuilder {
    public boolean enabled;
    public int mode = -1;
    public String label = "";
}
